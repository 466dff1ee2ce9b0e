package ads

import androidx.compose.runtime.mutableStateOf
import app.feature.ads.SearchState
import app.feature.ads.SearchViewModel
import com.brivaro.app.domain.ads.champsAffiches
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** An ad's lead form under the names `ScreenActionReference` 0, 1, 3 and 4 give it. */
typealias AdFormModel = SearchViewModel
typealias FormScreenModel = SearchViewModel
typealias AdFormLoading = SearchState.Loading
typealias AdFormReady = SearchState.Result
typealias FormLoadJob = AdFormLoadJob
typealias FormSubmitJob = AdFormSendJob

/** The form state with the sending flag and the error as the glue sets them. */
fun SearchState.Result.copy(isSending: Boolean = envoiEnCours, error: String? = feedback) =
    copy(envoiEnCours = isSending, feedback = error)

/** Opens the ad's form from its token: the form to fill, or a failure the sheet offers to retry. */
class AdFormLoadJob(private val model: AdFormModel, @Suppress("UNUSED_PARAMETER") continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.state.value = runCatching { model.api.ouvrirFormulaire(model.annonce.jeton) }
            .fold({ SearchState.Result(it) }, { SearchState.Plat("Le formulaire n'a pas pu être ouvert.") })
    }
}

/** Sends the fields shown, trimmed, with the consents; sent, the advertiser's thanks are shown. */
class AdFormSendJob(private val model: AdFormModel, private val form: SearchState, @Suppress("UNUSED_PARAMETER") continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val r = form as? SearchState.Result ?: return
        val reponses = champsAffiches(r.formulaire).associateWith { r.valeurs[it].orEmpty().trim() }
        val envoye = runCatching { model.api.envoyerFormulaire(model.annonce.jeton, reponses, r.consentements, r.offres) }
            .getOrNull()?.enregistre == true
        if (envoye) model.state.value = SearchState.TransportInterurbain(r.formulaire.remerciement ?: "Merci ! ${model.annonce.annonceur} vous recontactera.")
        else model.state.update { if (it is SearchState.Result) it.copy(envoiEnCours = false, feedback = "L'envoi a échoué. Réessayez.") else it }
    }
}

/** The dialog an ad screen shows, null when none (`ScreenActionReference` 2 closes it). */
class AdDialogModel {
    val dialog = mutableStateOf<Any?>(null)
}
