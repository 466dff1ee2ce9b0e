/*
 * Fetches the inventory items of one condition report as a list. After normalization the reply
 * must be a JSON array; the list serializer rejects any other shape, and that failure becomes
 * ApiException.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import com.brivaro.app.data.immobilier.PosteEtatLieux
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer

/**
 * Les postes d'un état des lieux par constat (`GET
 * /api/v1/immobilier/etats-lieux/{constatId}/postes`).
 */
suspend fun fetchEtatLieuxPostes(api: ApiHttpClient, constatId: String): List<PosteEtatLieux> {
    val body = api.client.get("/api/v1/immobilier/etats-lieux/$constatId/postes")
    val text = body.bodyAsText()
    body.ensureSuccess(text)
    val json = JsonCodec.json
    val element =
        try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    return try {
        // An empty array decodes to an empty list rather than an error.
        json.decodeFromJsonElement(ListSerializer(PosteEtatLieux.serializer()), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
