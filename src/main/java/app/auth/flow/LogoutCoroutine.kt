package app.auth.flow

import kotlinx.coroutines.flow.update

/** Coroutine helper: logout. */
suspend fun AuthViewModel.logout(onDone: () -> Unit) {
    state.update { it.copy(actionLoading = true) }
    store.logout()
    // State returns to defaults only after the store logout returns. onDone runs last.
    state.update { AuthState() }
    onDone()
}
