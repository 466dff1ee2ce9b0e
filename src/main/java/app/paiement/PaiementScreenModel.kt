package app.paiement

import app.network.ErrorResult
import app.network.SuccessResult
import app.network.safeApiCall
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.repositories.EvenementRepository
import com.brivaro.app.data.repositories.HttpClientProvider
import com.brivaro.app.data.repositories.eventReservation
import com.brivaro.app.domain.evenement.Pass
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** A ticket payment: [enCours] while the server answers, then the passes paid in [lignes], or why not in [erreur]. */
data class PaiementState(val enCours: Boolean = false, val erreur: String? = null, val lignes: List<Pass> = emptyList())

/** What a paid line's tap does (glue `ScreenBuilderLambda`'s last branch). */
fun interface PaiementActions {
    fun choisir(ligne: Pass)
}

/** Pays an event's tickets with the PIN (glue `ScreenBuilderLambda` 4), as `EvenementViewModel.purchasePass` does. */
class PaiementScreenModel(internal val repository: EvenementRepository) : ScreenModel {
    internal val etat = MutableStateFlow(PaiementState())
    val state: StateFlow<PaiementState> = etat.asStateFlow()

    /** [quantite] tickets (one without it) of type [tarifId] of event [evenementId], [montant] in all, paid with [secret]. */
    fun payer(evenementId: String, montant: Long, quantite: Long? = null, tarifId: String, secret: String) {
        if (etat.value.enCours) return
        etat.update { it.copy(enCours = true, erreur = null) }
        screenModelScope.launch {
            val provider = HttpClientProvider(repository.httpClient)
            val r = safeApiCall { eventReservation(provider, evenementId, tarifId, (quantite ?: 1L).toInt(), secret) }
            etat.update {
                if (r is SuccessResult) it.copy(enCours = false, lignes = r.data.passes + it.lignes)
                else it.copy(enCours = false, erreur = (r as? ErrorResult)?.message ?: "Erreur réseau : le paiement de $montant GNF n'est pas fait.")
            }
        }
    }
}
