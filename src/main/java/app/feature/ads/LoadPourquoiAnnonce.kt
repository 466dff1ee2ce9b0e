/*
 * Asks the ads API why an ad is shown and stores the outcome in uiState. Success becomes an
 * AideHelpArticle, while a server error or a network failure becomes a DiasporaApi holding a
 * message.
 */
package app.feature.ads

import androidx.compose.runtime.MutableState
import app.ads.api.AdsApiClient
import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult

internal suspend fun LoadPourquoiAnnonce(
    repository: AdsApiClient,
    idAnnonce: String,
    uiState: MutableState<Any?>
) {
    val resultat = repository.pourquoiAnnonce(idAnnonce)
    uiState.value = when (resultat) {
        is SuccessResult -> AideHelpArticle(resultat.data)
        is ErrorResult -> DiasporaApi(resultat.message)
        is NetworkError -> DiasporaApi(
            "Pas de connexion au serveur. Vérifiez le réseau puis réessayez.",
        )
    }
}
