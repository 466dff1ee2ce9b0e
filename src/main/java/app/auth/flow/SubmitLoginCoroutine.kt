/*
 * Passes a code to enrollFace and reports the outcome in state: actionLoading frames the call,
 * success sets loginDone, and an error or network failure sets a message. isAuthenticated and user
 * are left untouched.
 */
package app.auth.flow

import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import kotlinx.coroutines.flow.update

/** Coroutine helper: submit login. */
suspend fun AuthViewModel.submitLogin(code: String) {
    state.update { it.copy(actionLoading = true, error = null) }
    val result = enrollFace(store, code)
    when (result) {
        is SuccessResult -> state.update { it.copy(actionLoading = false, loginDone = true) }
        is ErrorResult -> state.update { it.copy(actionLoading = false, error = result.message) }
        is NetworkError -> state.update { it.copy(actionLoading = false, error = "Erreur réseau.") }
    }
}
