package app.auth.flow

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** Coroutine helper: logout. */
suspend fun AuthViewModel.logout(onDone: () -> Unit) {
    state.update { it.copy(actionLoading = true) }
    store.logout()
    // State returns to defaults only after the store logout returns. onDone runs last.
    state.update { AuthState() }
    onDone()
}

/** The logout as the settings page and the profile launch it (Java): [logout], then [onDone]. */
class LogoutCoroutine(private val viewModel: AuthViewModel, private val onDone: () -> Unit, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.logout(onDone)
}
