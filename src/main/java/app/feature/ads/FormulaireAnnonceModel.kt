/*
 * Models one ad's lead form as a sealed state exposed through a StateFlow. ouvrir resets the state
 * to Loading and launches AdFormLoadJob with this model. Field and checkbox edits apply only while
 * the state is Result. envoyer checks blocageEnvoiFormulaire, marks the send and launches
 * AdFormSendJob with the Result it read. A separate composable draws a consent row in which the
 * whole row toggles the box.
 */
package app.feature.ads

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ads.AdFormLoadJob
import ads.AdFormSendJob
import app.ads.api.AdsApiClient
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.domain.ads.AnnonceAffichable
import com.brivaro.app.domain.ads.FormulaireAnnonce
import com.brivaro.app.domain.ads.blocageEnvoiFormulaire
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The lead-form sheet's states: opening, failed, being filled, sent (the advertiser's note). */
sealed class SearchState {
    data object Loading : SearchState()
    data class Plat(val message: String) : SearchState()
    data class Result(
        val formulaire: FormulaireAnnonce,
        val valeurs: Map<String, String> = emptyMap(),
        val consentements: Boolean = false,
        val offres: Boolean = false,
        val envoiEnCours: Boolean = false,
        val feedback: String? = null,
    ) : SearchState() {
        val form get() = formulaire
        val isUploading get() = valeurs
        val isEditing get() = consentements
        val isSending get() = envoiEnCours
    }
    data class TransportInterurbain(val noteIntroduction: String) : SearchState()

    /** A send is under way (the names the glue `ads.ScreenActionReference` reads). */
    val isSubmitting get() = this is Result && envoiEnCours
    /**
     * True only for a Result for which blocageEnvoiFormulaire returns null, meaning no blocking
     * reason. Loading and the message states can never submit.
     */
    fun canSubmit() = this is Result && blocageEnvoiFormulaire(formulaire, valeurs, consentements) == null
}

/** The lead form of one ad: opened from the ad's token, sent only with consent to be contacted. */
class SearchViewModel(val api: AdsApiClient, val annonce: AnnonceAffichable) : ScreenModel {
    private val _etat = MutableStateFlow<SearchState>(SearchState.Loading)
    val etat: StateFlow<SearchState> = _etat.asStateFlow()
    val state get() = _etat
    val scope get() = screenModelScope

    fun ouvrir() {
        _etat.value = SearchState.Loading
        scope.launch(block = AdFormLoadJob(this, null))
    }

    /**
     * Edits that arrive while Loading, or after the state has left Result, are ignored rather than
     * creating a form.
     */
    private fun remplir(bloc: (SearchState.Result) -> SearchState.Result) = _etat.update { if (it is SearchState.Result) bloc(it) else it }

    /**
     * Adding the pair to the map replaces any earlier value for the same field key. Each edit also
     * clears the last feedback.
     */
    fun modifierChamp(champ: String, valeur: String) = remplir { it.copy(valeurs = it.valeurs + (champ to valeur), feedback = null) }
    fun cocherContact(coche: Boolean) = remplir { it.copy(consentements = coche, feedback = null) }
    /**
     * Unlike the other edits, toggling offres keeps the current feedback.
     */
    fun cocherOffres(coche: Boolean) = remplir { it.copy(offres = coche) }

    fun envoyer() {
        // The Result is read once and handed to the send job, so the values sent are those present
        // at the tap.
        val r = _etat.value as? SearchState.Result ?: return
        // Blocks a second tap while envoiEnCours is set, and any form the blocking check rejects.
        // This is the same check canSubmit uses.
        if (r.envoiEnCours || blocageEnvoiFormulaire(r.formulaire, r.valeurs, r.consentements) != null) return
        remplir { it.copy(envoiEnCours = true, feedback = null) }
        scope.launch(block = AdFormSendJob(this, r, null))
    }
}

/** A consent box with its wording. */
@Composable
fun AnnonceComposables(texte: String, coche: Boolean, actif: Boolean, onChange: (Boolean) -> Unit) {
    // The whole row is the toggle target. The Checkbox has a null onCheckedChange so a tap is
    // handled once, and actif disables both the row and the box.
    Row(Modifier.toggleable(coche, enabled = actif, onValueChange = onChange), verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = coche, onCheckedChange = null, enabled = actif)
        Text(texte)
    }
}
