/*
 * A suspend block run in a coroutine scope; all the state it touches belongs to viewModel.
 */
package auth

import app.auth.flow.AuthViewModel
import app.auth.flow.loadList
import com.brivaro.app.data.auth.deleteSession
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** Closes the device session [sessionId] (DELETE /profil/sessions/{id}), then reads the open sessions again. */
class SessionTask(
    private val viewModel: AuthViewModel,
    private val sessionId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A failed delete is caught and its message stored as the state's error instead of being
        // thrown.
        runCatching { viewModel.store.deleteSession(sessionId) }
            .onFailure { e -> viewModel.state.update { it.copy(error = e.message) } }
        // Runs after success and failure alike, so the list is read again either way.
        viewModel.loadList()
    }
}
