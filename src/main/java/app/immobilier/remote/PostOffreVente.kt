/*
 * Posts a sale offer for one property and decodes the reply as an OffreImmobilier. postOffreVente
 * builds the request, attaches the body, sends a POST, checks the status against the raw text,
 * then parses and decodes it. PostOffreVente wraps that call as a suspend function with no
 * arguments, which reads its client from the repository each time it runs.
 */
package app.immobilier.remote

import app.actions.ComposeUtils
import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.requestBuilder
import com.brivaro.app.data.immobilier.CorpsOffreVente
import com.brivaro.app.data.immobilier.OffreImmobilier
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

/**
 * /api/v1/immobilier/biens/{id}/offres → OffreImmobilier.
 */
internal suspend fun postOffreVente(
    client: ImmobilierHttpClient,
    bienId: String,
    body: CorpsOffreVente?,
): OffreImmobilier {
    val builder = requestBuilder("/api/v1/immobilier/biens/$bienId/offres")
    // The body may be null and is passed to setBody as is, with no check here.
    builder.setBody(body)
    val response = ComposeUtils.postStatement(HttpMethod.Companion, builder, builder, client.client).execute()
    val text = response.bodyAsText()
    // The same text goes to ensureSuccess first, and a throw there skips parsing entirely.
    response.ensureSuccess(text)
    val json = JsonCodec.json
    // Invalid JSON fails here and comes out as an ApiException wrapping the parser's exception,
    // before any decoding is tried.
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(OffreImmobilier.serializer(), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}

/** [postOffreVente] as the call object its callers hand to `safeApiCall` (the continuation is unused). */
internal class PostOffreVente(
    private val repository: ImmobilierRepository,
    private val bienId: String,
    private val body: CorpsOffreVente?,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend () -> OffreImmobilier {
    /**
     * repository.client is read when invoke runs, not at construction, so each run uses whatever
     * client the repository holds at that moment.
     */
    override suspend fun invoke() = postOffreVente(repository.client, bienId, body)
}
