/*
 * Refreshes the user through fetchCurrentUser: success marks state authenticated, a 401 resets it
 * to a fresh AuthState, and other errors or network failures leave it unchanged.
 */
package app.auth.flow

import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import kotlinx.coroutines.flow.update

/** Coroutine helper: load current user. */
suspend fun AuthViewModel.loadCurrentUser() {
    when (val result = fetchCurrentUser(store)) {
        is SuccessResult -> state.update {
            it.copy(user = result.data, isAuthenticated = true)
        }
        is ErrorResult -> if (result.code == 401) {
            state.update { AuthState() }
        }
        is NetworkError -> Unit
    }
}
