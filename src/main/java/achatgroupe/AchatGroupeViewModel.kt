/*
 * Holds the group-buying screen's state in one MutableStateFlow, and every method changes it
 * through update. charger loads the first page of campaigns, selectionner and fermer open and
 * close a campaign's sheet, and rejoindre sends the PIN for the open campaign. Network calls run
 * in screenModelScope through safeApiCall, and whether the result is a SuccessResult decides which
 * fields change.
 */
package achatgroupe

import app.math.messageOf
import app.network.SuccessResult
import app.network.safeApiCall
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.achatgroupe.CampagneAchatGroupe
import com.brivaro.app.data.achatgroupe.GroupBuyingClient
import com.brivaro.app.data.achatgroupe.fetchCampaignsPage
import com.brivaro.app.data.achatgroupe.joinCampaign
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Achat groupé : les campagnes en cours, celle choisie, et sa confirmation par PIN. */
data class AchatGroupeState(
    @JvmField val campagnes: List<CampagneAchatGroupe> = emptyList(),
    val chargement: Boolean = true,
    val erreur: String? = null,
    val campagneSelectionnee: CampagneAchatGroupe? = null,
    val envoiEnCours: Boolean = false,
    val message: String? = null,
)

class AchatGroupeViewModel(private val client: GroupBuyingClient) : ScreenModel {
    val state = MutableStateFlow(AchatGroupeState())

    fun charger() {
        screenModelScope.launch {
            state.update { it.copy(chargement = true, erreur = null) }
            val result = safeApiCall { client.fetchCampaignsPage(1) }
            // Any result that is not a SuccessResult keeps the campaigns already shown; chargement
            // goes back to false in both cases.
            state.update { it.copy(campagnes = (result as? SuccessResult)?.data ?: it.campagnes, chargement = false, erreur = messageOf(result)) }
        }
    }

    fun selectionner(campagne: CampagneAchatGroupe) = state.update { it.copy(erreur = null, campagneSelectionnee = campagne) }

    fun fermer() = state.update { it.copy(campagneSelectionnee = null, erreur = null) }

    /** Rejoint la campagne choisie avec le [pin] ; la feuille se ferme une fois inscrit. */
    fun rejoindre(pin: String) {
        // Nothing is sent while no campaign is selected. The campaign read here stays the target
        // even if the selection changes before the reply arrives.
        val campagne = state.value.campagneSelectionnee ?: return
        screenModelScope.launch {
            state.update { it.copy(envoiEnCours = true, erreur = null) }
            val result = safeApiCall { client.joinCampaign(campagne.id, pin) }
            state.update {
                // On success the sheet closes, because campagneSelectionnee is cleared, and the
                // confirmation message is set. On failure the sheet stays open with the error, and
                // envoiEnCours is reset in both cases.
                if (result is SuccessResult) it.copy(envoiEnCours = false, campagneSelectionnee = null, message = "Vous participez à « ${campagne.titre} ».")
                else it.copy(envoiEnCours = false, erreur = messageOf(result))
            }
        }
    }
}
