/*
 * Sends a code through forgotPassword, tracking progress with actionLoading rather than isLoading.
 * sendCodeSent is reset to false first, so it turns true only after this call succeeds; failures
 * set error instead.
 */
package app.auth.flow

import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import kotlinx.coroutines.flow.update

/** Coroutine helper: send code. */
suspend fun AuthViewModel.sendCode(code: String) {
    state.update { it.copy(actionLoading = true, error = null, sendCodeSent = false) }
    when (val result = forgotPassword(store, code)) {
        is SuccessResult -> state.update { it.copy(actionLoading = false, sendCodeSent = true) }
        is ErrorResult -> state.update { it.copy(actionLoading = false, error = result.message) }
        is NetworkError -> state.update { it.copy(actionLoading = false, error = "Erreur réseau.") }
    }
}
