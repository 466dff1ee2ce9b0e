/*
 * Fetches one harvest by id: the body is checked by ensureSuccess, parsed to a JSON tree,
 * normalised and decoded into RecolteAgricole.
 */
package app.agriculture.api

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.domain.agriculture.RecolteAgricole
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText

/**
 * GET /api/v1/agriculture/recoltes/:id → détail d'une récolte.
 */
suspend fun AgricultureClient.fetchRecolte(id: String): RecolteAgricole {
    val response = httpClient.get("/api/v1/agriculture/recoltes/$id")
    // Text is read before ensureSuccess so the same body is reused for parsing.
    val body = response.bodyAsText()
    response.ensureSuccess(body)
    val json = JsonCodec.json
    val element = try {
        json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    // Parse and decode failures each become ApiException, so callers see one exception type for a
    // bad body, while errors from ensureSuccess pass through unchanged.
    return try {
        json.decodeFromJsonElement(
            RecolteAgricole.serializer(),
            JsonCodec.normalize(element, true)
        )
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
