/*
 * Signs in with this device. Once the caller's confirmer agrees, it requests a challenge for the
 * stored device id, signs the challenge text with CredentialStore and submits the signature to
 * store.loginWithDevice. Each failure path ends in showError, and a device id mismatch or a 401
 * reply also sets AppContextHolder.context to null.
 */
package app.auth.flow

import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import app.ui.screens.CredentialStore
import core.AppContextHolder
import kotlinx.coroutines.flow.update

private const val UNKNOWN_PHONE_MESSAGE =
    "Ce téléphone n'est plus reconnu pour entrer dans ton compte : entre avec ton mot de passe."

/**
 * Ends a loading phase with a message; passing null clears the error.
 */
private fun AuthViewModel.showError(message: String?) {
    state.update {
        it.copy(
            isLoading = false,
            error = message
        )
    }
}

/** Device login: request a challenge, sign it with the stored key and submit the signature. */
suspend fun AuthViewModel.deviceRecognition(
    confirmer: suspend (title: String, subtitle: String) -> Boolean,
    deviceId: String
) {
    state.update {
        it.copy(
            isLoading = true,
            error = null
        )
    }

    val confirmed = confirmer.invoke("Entrer dans ton compte", "Confirme que c'est bien toi")
    // A declined confirmation stops before any network call and clears only isLoading.
    if (!confirmed) {
        state.update { it.copy(isLoading = false) }
        return
    }

    val context = AppContextHolder.context
    val storeCreds = context?.let { CredentialStore.forContext(it) }
    // A missing context or a missing stored device id is treated as an unrecognised phone.
    if (storeCreds == null || storeCreds.deviceId == null) {
        showError(UNKNOWN_PHONE_MESSAGE)
        return
    }
    val did = storeCreds.deviceId!!

    val challengeResult = requestChallenge(store, did)
    val c = when (challengeResult) {
        is SuccessResult -> challengeResult.data
        is ErrorResult -> {
            showError(challengeResult.message)
            return
        }
        is NetworkError -> {
            showError("Erreur réseau. Vérifiez votre connexion.")
            return
        }
    }
    // The challenge must name the deviceId the caller passed, not just the stored one.
    if (c.did != deviceId) {
        AppContextHolder.context = null
        showError(UNKNOWN_PHONE_MESSAGE)
        return
    }

    val sigNonce = c.challenge
    // The context is read again here, so a null context at this point also ends with the
    // unrecognised-phone message.
    val sig = AppContextHolder.context?.let { CredentialStore.forContext(it).sign(sigNonce.encodeToByteArray()) }
        ?: run {
            showError(UNKNOWN_PHONE_MESSAGE)
            return
        }

    when (val result = store.loginWithDevice(c.did, c.challenge, sig)) {
        is SuccessResult -> state.update {
            it.copy(
                user = result.data.user,
                isAuthenticated = true,
                isLoading = false,
                error = null
            )
        }
        is ErrorResult -> {
            // Only a 401 drops the context and replaces the server's message with the fixed one.
            if (result.code == 401) {
                AppContextHolder.context = null
            }
            showError(if (result.code == 401) UNKNOWN_PHONE_MESSAGE else result.message)
        }
        is NetworkError -> showError("Erreur réseau. Vérifiez votre connexion.")
    }
}
