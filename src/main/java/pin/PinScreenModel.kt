package pin

import app.api.execute
import app.network.SuccessResult
import cafe.adriel.voyager.core.model.ScreenModel
import com.brivaro.app.data.auth.AuthStore
import com.brivaro.app.data.auth.VerifyPinLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * A PIN asked to answer a challenge (glue `MultiLambda` 2): the challenge (its id, the time it was
 * asked), whether the PIN is being checked, and the challenges answered by a right PIN.
 */
data class PinUiState(
    val challenge: Pair<String, Long>? = null,
    val verifying: Boolean = false,
    val accordes: Set<String> = emptySet(),
    val erreur: String? = null,
)

/** The PIN's check against a challenge; no file names a challenge's endpoint, so the PIN goes to `verify-pin`. */
class PinScreenModel(internal val store: AuthStore, challenge: Pair<String, Long>? = null) : ScreenModel {
    val state = MutableStateFlow(PinUiState(challenge))
}

/** [pin] answering challenge [challengeId] (asked at [challengeTime]): a right PIN grants it and closes it. */
class PinVerification(
    private val model: PinScreenModel,
    private val challengeId: String,
    private val challengeTime: Long,
    private val pin: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.state.update { it.copy(verifying = true, erreur = null) }
        val result = VerifyPinLambda(model.store, pin).execute()
        val valide = result is SuccessResult && result.data.valide
        model.state.update {
            // The answer applies only to the challenge it was given for.
            if (it.challenge != challengeId to challengeTime) it.copy(verifying = false)
            else if (valide) it.copy(verifying = false, challenge = null, accordes = it.accordes + challengeId)
            else it.copy(verifying = false, erreur = (result as? app.network.ErrorResult)?.message ?: "Code incorrect")
        }
    }
}
