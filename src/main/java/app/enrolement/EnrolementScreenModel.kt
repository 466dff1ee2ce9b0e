package app.enrolement

import android.os.Build
import app.context.AppContext
import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import app.network.safeApiCall
import app.ui.screens.CredentialStore
import cafe.adriel.voyager.core.model.ScreenModel
import com.brivaro.app.data.auth.AuthStore
import com.brivaro.app.data.auth.registerKeys
import com.brivaro.app.data.auth.requestChallenge

/**
 * Enrols the main app with the did the identity app gave this phone's key: the server's
 * challenge for that did, signed with the key, goes with `/auth/keys` for the signed-in account;
 * the did is then kept with the key, so that the phone can sign in with it.
 */
class EnrolementScreenModel(private val store: AuthStore) : ScreenModel {

    /** [onResult] (a `(String?) -> Unit`) gets null once enrolled, else why it failed. */
    suspend fun enroler(onResult: Function<*>, did: String) {
        @Suppress("UNCHECKED_CAST")
        val callback = onResult as (String?) -> Unit
        val cle = AppContext.get()?.let { CredentialStore.forContext(it) } ?: return callback("Application indisponible.")
        val result = safeApiCall {
            val defi = store.requestChallenge(did)
            if (defi.did == did) {
                store.registerKeys(did, defi.challenge, cle.signBase64(defi.challenge.encodeToByteArray()), Build.MODEL ?: "Android")
            }
            defi.did == did
        }
        callback(
            when (result) {
                is SuccessResult -> if (result.data) null.also { cle.deviceId = did } else "Identifiant inconnu."
                is ErrorResult -> result.message
                is NetworkError -> "Erreur réseau. Vérifiez votre connexion."
            }
        )
    }
}
