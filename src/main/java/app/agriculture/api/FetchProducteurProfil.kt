package app.agriculture.api

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.domain.agriculture.ProducteurProfil
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText

/**
 * GET /api/v1/agriculture/producteurs/profil → profil producteur.
 */
suspend fun AgricultureClient.fetchProducteurProfil(): ProducteurProfil {
    val response = httpClient.get("/api/v1/agriculture/producteurs/profil")
    // The raw text goes to ensureSuccess before parsing, so that call runs even when the body is not valid
    // JSON.
    val body = response.bodyAsText()
    response.ensureSuccess(body)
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
