package app.presentation

import app.network.ErrorResult
import app.network.SuccessResult
import app.network.safeApiCall
import com.brivaro.app.data.repositories.IdentiteApiClient
import com.brivaro.app.data.repositories.RevokeNfcCall
import com.brivaro.app.data.repositories.fetchIdentiteStatus
import com.brivaro.app.data.repositories.fetchNfcIdentity
import com.brivaro.app.data.repositories.fetchTrustScore
import com.brivaro.app.data.repositories.generateCarteNfc
import com.brivaro.app.data.repositories.nfcReadsRequest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

// The identity model's loads and gestures, which the Java jobs of `app.feature.profile`
// (InitScreenModelJob, LaunchDataLoadJob, RefreshAndLoadJob, ProfilActionDispatcher) launch in
// its scope: the identity status, the NFC card of the identity (« Identité & Carte NFC ») and its
// read log, and the trust score (the status's `fitsScore`).

/** The identity status (GET /identite/status). */
class LoadIdentiteCoroutine(private val model: IdentiteRepository, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.uiState.update { it.copy(loading = true) }
        val result = safeApiCall { IdentiteApiClient(model.service.httpClient).fetchIdentiteStatus() }
        model.uiState.update { it.copy(loading = false, status = (result as? SuccessResult)?.data ?: it.status, errorMessage = (result as? ErrorResult)?.message ?: it.errorMessage) }
    }
}

/** The NFC card (GET /identite/nfc): null while none was issued. */
class LoadCarteCoroutine(private val model: IdentiteRepository, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.applyResult(safeApiCall { model.api.fetchNfcIdentity() }) { s, carte -> s.copy(carteNfc = carte) }
}

/** The trust score (GET /identite/trust-score). */
class LoadFinanceCoroutine(private val model: IdentiteRepository, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.applyResult(safeApiCall { model.api.fetchTrustScore() }) { s, score -> s.copy(scoreConfiance = score) }
}

/** Issues the NFC card (POST /identite/nfc/generate). */
class OpenCoroutine(private val model: IdentiteRepository, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.applyResult(safeApiCall { model.api.generateCarteNfc() }) { s, carte -> s.copy(carteNfc = carte) }
}

/** The card's read log, the latest 20 (GET /identite/nfc/reads). */
class ExportCoroutine(private val model: IdentiteRepository, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.applyResult(safeApiCall { nfcReadsRequest(model.api, 20) }) { s, lectures -> s.copy(lecturesNfc = lectures) }
}

/** Revokes the NFC card (PATCH /identite/nfc/revoke), then reads it again. */
class ResetCoroutine(private val model: IdentiteRepository, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = safeApiCall { RevokeNfcCall(model.api)() }
        if (result is ErrorResult) model.uiState.update { it.copy(errorMessage = result.message) } else LoadCarteCoroutine(model, null)(scope)
    }
}

/** After `refresh`: the status and the card again. */
class RefreshCoroutine(private val model: IdentiteRepository, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LoadIdentiteCoroutine(model, null)(scope)
        LoadCarteCoroutine(model, null)(scope)
    }
}
