package app.feature.immobilier

import app.immobilier.remote.ImmobilierRepository
import app.network.SuccessResult
import app.result.errorMessage
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.immobilier.CommissionVente
import com.brivaro.app.data.immobilier.CorpsOffreVente
import com.brivaro.app.data.immobilier.OffreImmobilier
import com.brivaro.app.domain.immobilier.lireMontantSaisi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The offer form: amounts as typed, [gestion] « brivaro » or « parties ». */
data class FilterState(
    val montant: String = "",
    val gestion: String = "brivaro",
    val depot: String = "",
    val commission: CommissionVente? = null,
    val note: String? = null,
    val message: String? = null,
    val enCours: Boolean = false,
    val offre: OffreImmobilier? = null,
    /** The deposit, the payment means' key and the price ceiling as typed (glue `ReferenceDispatcher` 7–9), and [valider]'s verdict. */
    val caution: String = "",
    val clePaiement: String? = null,
    val prixMax: String = "",
    val invalide: Boolean = false,
) {
    /** The send's error and the offer sent, under the names the form reads ([message], [offre] as `offreVente` writes them). */
    val erreur get() = message
    val offreEnvoyee get() = offre
    val envoiEnCours get() = enCours
    val valide get() = !enCours && lireMontantSaisi(montant) != null && (gestion != "brivaro" || lireMontantSaisi(depot) != null)
}

/** The offer form's model: the live commission of the amount typed, and the send. */
class FilterViewModel(val repository: ImmobilierRepository) : ScreenModel {
    val state = MutableStateFlow(FilterState())
    private var bienId: String? = null

    /** The form's state under the name the glue gives it. */
    val etat: MutableStateFlow<FilterState> get() = state

    fun init(bienId: String) { this.bienId = bienId }

    /** Sends [corps] where [action] says (a property or an offer), as [OffreSubmitHandler.envoyer] does. */
    suspend fun envoyerOffre(corps: CorpsOffreVente, action: OffreSubmitHandler) = offreVente(action, corps)

    fun modifierMontant(saisie: String) {
        state.update { it.copy(montant = saisie) }
        val montant = lireMontantSaisi(saisie) ?: return state.update { it.copy(commission = null) }
        screenModelScope.launch {
            val res = repository.commissionVente(montant, bienId)
            // A slow reply is dropped once another amount has been typed.
            state.update { if (lireMontantSaisi(it.montant) != montant) it else it.copy(commission = (res as? SuccessResult)?.data, note = (res as? SuccessResult)?.let { null } ?: res.errorMessage) }
        }
    }

    /** A deposit typed needs a payment means to pay it with. */
    fun valider() = state.update { it.copy(invalide = it.caution.isNotEmpty() && it.clePaiement == null) }

    fun choisirGestion(gestion: String) = state.update { it.copy(gestion = gestion) }

    fun modifierDepot(saisie: String) = state.update { it.copy(depot = saisie) }
}

/** Where an offer goes: on a property ([OffreSubmitHandlerF]) or against an offer ([ChipLabelContent]). */
sealed class OffreSubmitHandler {
    fun envoyer(vm: FilterViewModel) {
        val s = vm.state.value
        val montant = lireMontantSaisi(s.montant) ?: return
        val corps = CorpsOffreVente(montant, s.gestion, if (s.gestion == "brivaro") lireMontantSaisi(s.depot) else null)
        vm.state.update { it.copy(enCours = true, message = null) }
        vm.screenModelScope.launch {
            val res = when (this@OffreSubmitHandler) {
                is OffreSubmitHandlerF -> vm.repository.faireOffre(bienId, corps)
                is ChipLabelContent -> vm.repository.contreOffre(offreId, corps)
            }
            vm.state.update {
                if (res is SuccessResult) it.copy(enCours = false, offre = res.data) else it.copy(enCours = false, message = res.errorMessage)
            }
        }
    }
}

class OffreSubmitHandlerF(val bienId: String) : OffreSubmitHandler()

class ChipLabelContent(val offreId: String) : OffreSubmitHandler()
