/*
 * Signs an état des lieux by sending a PATCH to its signer endpoint, then decodes the reply as
 * SignaturesConstat. signEtatLieux runs the request, the status check, the JSON parse and the
 * decode in that order. SignEtatLieux holds the repository and the id so that the call can run
 * later as a suspend function with no arguments.
 */
package app.immobilier.remote

import app.actions.ComposeUtils
import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.requestBuilder
import com.brivaro.app.data.immobilier.SignaturesConstat
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

/**
 * /api/v1/immobilier/etats-lieux/{id}/signer → SignaturesConstat.
 */
internal suspend fun signEtatLieux(
    client: ApiHttpClient,
    etatLieuxId: String,
): SignaturesConstat {
    val builder = requestBuilder("/api/v1/immobilier/etats-lieux/$etatLieuxId/signer")
    // setBody is never called, so the PATCH carries only what requestBuilder set up.
    val response = ComposeUtils.patchStatement(HttpMethod.Companion, builder, builder, client.client).execute()
    val text = response.bodyAsText()
    // ensureSuccess gets the raw text before parsing; if it throws, nothing is decoded.
    response.ensureSuccess(text)
    val json = JsonCodec.json
    // Parse and decode failures are both rethrown as ApiException with the original exception as
    // the cause.
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(SignaturesConstat.serializer(), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}

/** [signEtatLieux] as the call object its callers hand to `safeApiCall` (the continuation is unused). */
internal class SignEtatLieux(
    private val repository: ImmobilierRepository,
    private val etatLieuxId: String,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend () -> SignaturesConstat {
    /**
     * This uses repository.api, which is read when invoke runs. Each invoke sends a new PATCH, and
     * nothing here stops the call from being repeated.
     */
    override suspend fun invoke() = signEtatLieux(repository.api, etatLieuxId)
}
