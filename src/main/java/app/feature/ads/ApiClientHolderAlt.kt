package app.feature.ads

import androidx.compose.runtime.MutableState
import app.ads.api.AdsApiClient
import kotlinx.coroutines.CoroutineScope

/** Asks why the ad [idAnnonce] is shown to me (glue `ActionDispatcher` 0); the answer or its failure goes to [uiState]. */
class ApiClientHolderAlt(
    private val repository: AdsApiClient,
    private val idAnnonce: String,
    private val uiState: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = LoadPourquoiAnnonce(repository, idAnnonce, uiState)
}
