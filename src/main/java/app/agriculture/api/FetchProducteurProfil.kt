package app.agriculture.api

import app.network.ApiException
import app.network.JsonCodec
import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
import com.brivaro.app.domain.agriculture.ProducteurProfil
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText

/**
 * GET /api/v1/agriculture/producteurs/profil → profil producteur.
 */
suspend fun AgricultureClient.fetchProducteurProfil(): ProducteurProfil {
    val response = httpClient.get("/api/v1/agriculture/producteurs/profil")
    // The raw text goes to w_2.y before parsing, so that call runs even when the body is not valid
    // JSON.
    val body = response.bodyAsText()
    w_2.y(response, body)
    val json = JsonCodec.json
    // Any failure below is rethrown as ApiException.
    val element = try {
        json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(
            ProducteurProfil.serializer(),
            JsonCodec.normalize(element, true)
        )
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
