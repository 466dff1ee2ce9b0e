package app.immobilier.remote

import app.actions.ComposeUtils
import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.requestBuilder
import com.brivaro.app.data.immobilier.CorpsPosteEtatLieux
import com.brivaro.app.data.immobilier.IdentifiantEtatLieux
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

/** /api/v1/immobilier/etats-lieux/{id}/postes → IdentifiantEtatLieux. */
internal suspend fun postPosteEtatLieux(
    client: ApiHttpClient,
    etatLieuxId: String,
    body: CorpsPosteEtatLieux?,
): IdentifiantEtatLieux {
    val builder = requestBuilder("/api/v1/immobilier/etats-lieux/${etatLieuxId}/postes")
    // body is nullable and is handed to setBody unchanged.
    builder.setBody(body)
    val response = ComposeUtils.postStatement(HttpMethod.Companion, builder, builder, client.client).execute()
    val text = response.bodyAsText()
    // The text is read once, and that same string goes to ensureSuccess and then to the parser. If ensureSuccess
    // throws, nothing is parsed.
    response.ensureSuccess(text)
    val json = JsonCodec.json
    // Malformed JSON and a shape mismatch both leave as ApiException wrapping the original cause.
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(IdentifiantEtatLieux.serializer(), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}

/** [postPosteEtatLieux] as the call object its callers hand to `safeApiCall` (the continuation is unused). */
internal class PostPosteEtatLieux(
    private val repository: ImmobilierRepository,
    private val etatLieuxId: String,
    private val body: CorpsPosteEtatLieux?,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend () -> IdentifiantEtatLieux {
    override suspend fun invoke() = postPosteEtatLieux(repository.api, etatLieuxId, body)
}
