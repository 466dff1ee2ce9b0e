package app.agence.screens

import app.network.SuccessResult
import app.network.safeApiCall
import app.result.errorMessage
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.agence.MandatClient
import com.brivaro.app.data.agence.MandatVente
import com.brivaro.app.data.agence.acceptMandat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The dialog open over « Mes mandats de vente », on [mandat]. */
sealed interface MandatDialog { val mandat: MandatVente }
data class SignatureRequest(override val mandat: MandatVente) : MandatDialog
data class RefusalRequest(override val mandat: MandatVente) : MandatDialog
data class TerminationRequest(override val mandat: MandatVente) : MandatDialog

data class MesMandatsVenteUiState(
    val mandats: List<MandatVente> = emptyList(),
    val isLoading: Boolean = true,
    val isSubmitting: Boolean = false,
    val error: String? = null,
    /** What the last action did, once it succeeded. */
    val message: String? = null,
) {
    /** What the list shows (glue `ScreenLambda` 0): loading while nothing is loaded, the error if the load failed, else the mandates. */
    val contenu: MandatsContenu
        get() = when {
            isLoading && mandats.isEmpty() -> MandatsEnChargement
            error != null && mandats.isEmpty() -> MandatsEnErreur(error)
            else -> MandatsDisponibles(mandats)
        }
}

sealed interface MandatsContenu
data object MandatsEnChargement : MandatsContenu
data class MandatsEnErreur(val message: String) : MandatsContenu
data class MandatsDisponibles(val mandats: List<MandatVente>) : MandatsContenu

/** The state and model under the names the glue `ScreenLambda` 0 gives them. */
typealias MandatsUiState = MesMandatsVenteUiState
typealias MandatsVenteScreenModel = FeedUiState

/** The model under the Kotlin screen's name; the class has the name its compiled Java pieces read (`LoadAgenceCoroutine`, the first load). */
typealias MesMandatsVenteViewModel = FeedUiState

/** The sale mandates agencies propose to me: sign with the PIN, refuse, end. */
class FeedUiState(internal val client: MandatClient) : ScreenModel {
    val state = MutableStateFlow(MesMandatsVenteUiState())

    fun load() {
        screenModelScope.launch {
            state.update { it.copy(isLoading = true) }
            val result = safeApiCall { client.mesMandats() }
            state.update { it.copy(mandats = (result as? SuccessResult)?.data ?: it.mandats, isLoading = false, error = result.errorMessage) }
        }
    }

    /** The first load and the retry, under the glue's name. */
    fun charger() = load()

    /** Clears the last error, as a dialog opens. */
    fun reset() = state.update { it.copy(error = null) }

    fun signMandat(mandat: MandatVente, code: String, onDone: () -> Unit) = envoyer(onDone) { client.acceptMandat(mandat.id, code) }

    fun refuseProposition(mandat: MandatVente, motif: String, onDone: () -> Unit) = envoyer(onDone) { client.motif(mandat.id, "refuser", motif) }

    fun endMandat(mandat: MandatVente, motif: String, onDone: () -> Unit) = envoyer(onDone) { client.motif(mandat.id, "terminer", motif) }

    /** Runs [action] as [envoyer] does; on success [message] tells what it did. */
    fun executerAction(message: String, onDone: () -> Unit, action: suspend () -> Unit) = envoyer(onDone, message, action)

    /** Runs [call]; on success closes the dialog ([onDone]) and reloads the list, else keeps the error. */
    private fun envoyer(onDone: () -> Unit, message: String? = null, call: suspend () -> Unit) {
        screenModelScope.launch {
            state.update { it.copy(isSubmitting = true, error = null) }
            val result = safeApiCall { call() }
            state.update { it.copy(isSubmitting = false, error = result.errorMessage, message = if (result is SuccessResult) message else it.message) }
            if (result is SuccessResult) {
                onDone()
                load()
            }
        }
    }
}
