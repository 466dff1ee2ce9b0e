/*
 * Signs in with login and password through store.login. isLoading is raised and error cleared
 * before the call, and each returned result lowers isLoading again. Success also stores the user,
 * sets isAuthenticated and keeps error null.
 */
package app.auth.flow

import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import kotlinx.coroutines.flow.update

/** Coroutine helper: login. */
suspend fun AuthViewModel.login(login: String, password: String) {
    state.update { it.copy(isLoading = true, error = null) }
    when (val result = store.login(login, password)) {
        is SuccessResult -> state.update {
            it.copy(user = result.data.user, isAuthenticated = true, isLoading = false, error = null)
        }
        is ErrorResult -> state.update { it.copy(isLoading = false, error = result.message) }
        is NetworkError -> state.update {
            it.copy(isLoading = false, error = "Erreur réseau. Vérifiez votre connexion.")
        }
    }
}
