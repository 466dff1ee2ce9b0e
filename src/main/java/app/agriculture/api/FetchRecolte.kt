package app.agriculture.api

import app.network.ApiException
import app.network.JsonCodec
import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
import com.brivaro.app.domain.agriculture.RecolteAgricole
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText

/**
 * GET /api/v1/agriculture/recoltes/:id → détail d'une récolte.
 */
suspend fun AgricultureClient.fetchRecolte(id: String): RecolteAgricole {
    val response = httpClient.get("/api/v1/agriculture/recoltes/$id")
    // Text is read before w_2.y so the same body is reused for parsing.
    val body = response.bodyAsText()
    w_2.y(response, body)
    val json = JsonCodec.json
    // Parsing and decoding are wrapped separately, but both rethrow ApiException, so callers
    // cannot tell them apart by type.
    val element = try {
        json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(
            RecolteAgricole.serializer(),
            JsonCodec.normalize(element, true)
        )
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
