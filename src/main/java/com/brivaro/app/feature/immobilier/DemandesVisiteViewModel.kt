package com.brivaro.app.feature.immobilier

import app.immobilier.remote.ImmobilierRepository
import app.network.ApiResult
import app.network.SuccessResult
import app.result.errorMessage
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.immobilier.VisiteImmobilier
import com.brivaro.app.data.immobilier.VisiteRecue
import com.brivaro.app.domain.immobilier.DecisionVisite
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

data class DemandesVisiteState(
    val isLoading: Boolean = true,
    val error: String? = null,
    val demandes: List<VisiteRecue> = emptyList(),
    /** The listing whose requests are shown (glue `ReferenceRouter` 25), all of mine when null; the request picked. */
    val annonceId: String? = null,
    val selected: VisiteRecue? = null,
    /** The visits whose decision is being sent (glue `app.ui.lambda.ScreenActionLambda` 7 takes no other for them). */
    val enCours: Set<String> = emptySet(),
)

sealed interface DemandesVisiteEffect {
    data class Toast(val message: String) : DemandesVisiteEffect
}

/** Les demandes de visite reçues sur mes biens : accepter, refuser. */
class DemandesVisiteViewModel(private val api: ImmobilierRepository) : ScreenModel {
    private val _state = MutableStateFlow(DemandesVisiteState())
    val state: MutableStateFlow<DemandesVisiteState> get() = _state
    private val effects = Channel<DemandesVisiteEffect>(Channel.BUFFERED)
    val effect: Flow<DemandesVisiteEffect> = effects.receiveAsFlow()

    init {
        refresh()
    }

    fun refresh() {
        _state.update { it.copy(isLoading = true, error = null) }
        screenModelScope.launch {
            val result = api.visitesRecues(null)
            _state.update {
                if (result is SuccessResult) it.copy(isLoading = false, demandes = result.data.filter { v -> it.annonceId == null || v.bienId == it.annonceId })
                else it.copy(isLoading = false, error = result.errorMessage)
            }
        }
    }

    fun accepter(visite: VisiteRecue) = decider(visite, "acceptee", "Visite acceptée.")

    /** The server takes no reason; the refusal is the status alone. */
    fun refuser(visite: VisiteRecue, raison: String?) = decider(visite, "refusee", "Visite refusée.")

    /** Reads the requests again from the server, where the visit's state is kept. */
    fun verifierPaiement(visite: VisiteRecue) = refresh()

    /** Runs one owner's gesture on [visite]; on success the requests are read again and [succes] is shown. */
    fun executer(visite: VisiteRecue, succes: String, action: suspend () -> ApiResult<VisiteImmobilier>) {
        screenModelScope.launch {
            val result = action()
            effects.send(DemandesVisiteEffect.Toast(if (result is SuccessResult) succes else result.errorMessage ?: "Erreur inconnue."))
            if (result is SuccessResult) refresh()
        }
    }

    suspend fun envoyerDeplacement(visite: VisiteRecue, debut: String, duree: Int?) = api.deplacerVisite(visite.id, debut, duree)

    suspend fun envoyerCompteRendu(visite: VisiteRecue, interet: String, remarque: String?) =
        api.compteRenduVisite(visite.id, interet, remarque)

    /** Applies [decision] to [visite], held in [DemandesVisiteState.enCours] meanwhile; a withdrawn visit leaves the list. */
    internal suspend fun appliquer(visite: VisiteRecue, decision: DecisionVisite) {
        _state.update { it.copy(enCours = it.enCours + visite.id) }
        val result = api.statutVisite(visite.id, decision.statut)
        _state.update { s ->
            val demandes = when {
                result !is SuccessResult -> s.demandes
                decision.retire -> s.demandes.filter { it.id != visite.id }
                else -> s.demandes.map { if (it.id == visite.id) it.copy(statut = result.data.statut) else it }
            }
            s.copy(demandes = demandes, enCours = s.enCours - visite.id)
        }
        effects.send(DemandesVisiteEffect.Toast(if (result is SuccessResult) "${decision.libelle} : c'est fait." else result.errorMessage ?: "Erreur inconnue."))
    }

    private fun decider(visite: VisiteRecue, statut: String, message: String) {
        screenModelScope.launch {
            val result = api.statutVisite(visite.id, statut)
            if (result is SuccessResult) {
                _state.update { s -> s.copy(demandes = s.demandes.map { if (it.id == visite.id) it.copy(statut = result.data.statut) else it }) }
                effects.send(DemandesVisiteEffect.Toast(message))
            } else {
                effects.send(DemandesVisiteEffect.Toast(result.errorMessage ?: "Erreur inconnue."))
            }
        }
    }
}
