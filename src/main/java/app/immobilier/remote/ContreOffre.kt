/*
 * Sends a counter-offer on an existing offer by POSTing an optional CorpsOffreVente, then decodes
 * the updated OffreImmobilier from the reply. ContreOffre wraps the same call as a suspend
 * function object that holds the repository, offer id and body, so the call can be invoked later.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import com.brivaro.app.data.immobilier.CorpsOffreVente
import com.brivaro.app.data.immobilier.OffreImmobilier
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

internal suspend fun ImmobilierHttpClient.contreOffre(
    offreId: String,
    body: CorpsOffreVente?,
): OffreImmobilier {
    val response = client.request("/api/v1/immobilier/offres/$offreId/contre-offre") {
        method = HttpMethod.Post
        // A null offer is sent as an explicit null body
        setBody(body)
    }
    val text = response.bodyAsText()
    response.logged(text)
    val json = JsonCodec.json
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(OffreImmobilier.serializer(), JsonCodec.unwrap(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}

/** [contreOffre] as the call object its callers hand to `safeApiCall` (the continuation is unused). */
internal class ContreOffre(
    private val repository: ImmobilierRepository,
    private val offreId: String,
    private val body: CorpsOffreVente,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend () -> OffreImmobilier {
    /**
     * The class takes a non-null body, so this path never sends the explicit null that contreOffre
     * accepts. It reaches the HTTP client through the repository's client field.
     */
    override suspend fun invoke() = repository.client.contreOffre(offreId, body)
}
