/*
 * Signs in with a phone number through store.loginByCode, raising isLoading and clearing error
 * first. Success stores the returned user as authenticated, while an error or network failure
 * lowers isLoading and shows a message.
 */
package app.auth.flow

import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import kotlinx.coroutines.flow.update

/** Coroutine helper: login by code. */
suspend fun AuthViewModel.loginByCode(phone: String) {
    state.update { it.copy(isLoading = true, error = null) }
    when (val result = store.loginByCode(phone)) {
        is SuccessResult -> state.update {
            it.copy(user = result.data.user, isAuthenticated = true, isLoading = false)
        }
        is ErrorResult -> state.update { it.copy(isLoading = false, error = result.message) }
        is NetworkError -> state.update {
            it.copy(isLoading = false, error = "Erreur réseau.")
        }
    }
}
