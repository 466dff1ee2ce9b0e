/*
 * Holds the ad-preferences state in one MutableStateFlow and changes it only through copy updates.
 * charger marks the load and launches fetchAnnonces. The two toggles edit the pending choice
 * locally. enregistrer sends that choice and, on success, writes it into preferences. demasquer
 * drops an advertiser from the hidden list once the server call succeeds. All network work runs in
 * screenModelScope, so it ends when the screen model is disposed.
 */
package app.feature.ads

import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.domain.ads.CentreInteret
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import app.ads.api.AdsApiClient
import cafe.adriel.voyager.core.model.ScreenModel

/** The ad preferences' screen model, on the ads client. */
class AdsRepository(val api: AdsApiClient) : ScreenModel {
    /**
     * uiState is the read-only view for the screen. state stays public because fetchAnnonces in
     * the companion writes to it directly.
     */
    val state = MutableStateFlow(FeedTab())
    val uiState: StateFlow<FeedTab> = state.asStateFlow()

    fun loadPreferences() = charger()

    fun charger() {
        state.update { it.copy(chargement = true, erreur = null) }
        screenModelScope.launch { fetchAnnonces(this@AdsRepository) }
    }

    /**
     * Only the pending choice changes here; the saved preferences stay as read until a successful
     * enregistrer.
     */
    fun basculerPersonnalisation(active: Boolean) = state.update { it.copy(personnalisation = active, confirmation = null) }

    fun basculer(centre: CentreInteret) = state.update { it.copy(interets = basculerInteret(it.interets, centre.code), erreur = null, confirmation = null) }

    fun enregistrer() {
        // The choice is captured before the launch. Edits made while the request runs are not
        // sent, and on success preferences records exactly this snapshot.
        val s = state.value
        state.update { it.copy(loading = true, erreur = null, confirmation = null) }
        screenModelScope.launch {
            // Any exception thrown by the call counts as a failed save and shows the retry
            // message.
            val ok = runCatching { api.enregistrerPreferences(s.personnalisation, s.interets) }.isSuccess
            state.update {
                if (!ok) it.copy(loading = false, erreur = "Enregistrement impossible. Réessayez.")
                else it.copy(loading = false, confirmation = "Préférences enregistrées.",
                    preferences = it.preferences?.copy(personnalisation = s.personnalisation, centresInterets = s.interets))
            }
        }
    }

    /** The glue's name for [demasquer] (`app.actions.DeferredAction` 4, a hidden advertiser's « Réafficher »). */
    fun masquerAnnonceur(id: String) = demasquer(id)

    /** Shows the advertiser's ads again. */
    fun demasquer(id: String) {
        screenModelScope.launch {
            // On success, only the advertiser with this id is removed from masques. If preferences
            // was never read, it stays null.
            val ok = runCatching { api.demasquerAnnonceur(id) }.isSuccess
            state.update { s ->
                if (!ok) s.copy(erreur = "Impossible de réafficher cet annonceur.")
                else s.copy(preferences = s.preferences?.let { p -> p.copy(masques = p.masques.filter { it.id != id }) })
            }
        }
    }

    companion object {
        /** Reads the preferences and the interests to choose into the state (what [charger] launches). */
        @JvmStatic
        suspend fun fetchAnnonces(model: AdsRepository) {
            // A failed read keeps the previous preferences and shows the message. A successful one
            // also resets the pending personnalisation and interets to what the server holds.
            val lu = runCatching { model.api.preferences() }.getOrNull()
            model.state.update { s ->
                if (lu == null) s.copy(chargement = false, erreur = "Préférences indisponibles.")
                else s.copy(chargement = false, preferences = lu, interets = lu.centresInterets, personnalisation = lu.personnalisation)
            }
        }
    }
}
