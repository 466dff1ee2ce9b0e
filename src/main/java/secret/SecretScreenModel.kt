package secret

import app.api.execute
import app.network.SuccessResult
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.auth.AuthStore
import com.brivaro.app.data.auth.VerifyPinLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** A request that my secret code answers (glue `MultiLambda` 3), whether it is being sent, and the requests it approved. */
data class SecretUiState(
    val request: String? = null,
    val submitting: Boolean = false,
    val approuvees: Set<String> = emptySet(),
    val erreur: String? = null,
)

/** My secret code given to a request; no file names where it goes, so the code is checked by `verify-pin`. */
class SecretScreenModel(internal val store: AuthStore, request: String? = null) : ScreenModel {
    val state = MutableStateFlow(SecretUiState(request))

    /** Gives [secret] to the request shown (glue `app.actions.ComposeLambda` 20), one submission at a time; with none shown, nothing is sent. */
    fun submit(secret: String) {
        val request = state.value.request ?: return
        if (!state.value.submitting) screenModelScope.launch(block = SecretSubmission(this, request, secret, null))
    }
}

/** [secret] given to [request]: a right code approves it and closes it. */
class SecretSubmission(
    private val model: SecretScreenModel,
    private val request: String,
    private val secret: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.state.update { it.copy(submitting = true, erreur = null) }
        val result = VerifyPinLambda(model.store, secret).execute()
        model.state.update {
            if (result is SuccessResult && result.data.valide) it.copy(submitting = false, request = null, approuvees = it.approuvees + request)
            else it.copy(submitting = false, erreur = (result as? app.network.ErrorResult)?.message ?: "Code incorrect")
        }
    }
}
