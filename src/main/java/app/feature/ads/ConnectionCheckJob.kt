package app.feature.ads

import androidx.compose.runtime.MutableState
import app.network.ApiResult
import app.ads.api.AdsApiClient

/**
 * Appel à l'API pour une annonce : en cas de succès on appelle [onSuccess],
 * sinon on affiche le message d'erreur renvoyé, ou un message explicite
 * quand le serveur est injoignable.
 */
internal class ConnectionCheckJob(
    private val repository: AdsApiClient,
    private val annonceId: String,
    private val onSuccess: () -> Unit,
    private val errorMessage: MutableState<String?>,
) {
    suspend fun run() {
        when (val probe = repository.performCheckConnection(annonceId)) {
            is ApiResult.Success -> onSuccess()
            is ApiResult.Failure -> {
                // The server message is shown as is, and a later success does not clear it.
                errorMessage.value = probe.message
            }

            is ApiResult.NetworkError -> {
                // An unreachable server gets this fixed message, since there is no server text.
                errorMessage.value = "Pas de connexion au serveur. Vérifiez le réseau puis réessayez."
            }
        }
    }
}
