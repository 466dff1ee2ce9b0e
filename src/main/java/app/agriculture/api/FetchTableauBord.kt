/*
 * Fetches the producer dashboard with the same read-text, ensureSuccess, parse, normalise and
 * decode steps as the other fetches, returning a TableauBordProducteur.
 */
package app.agriculture.api

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.domain.agriculture.TableauBordProducteur
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText

/**
 * GET /api/v1/agriculture/dashboard → tableau de bord producteur.
 */
suspend fun AgricultureClient.fetchTableauBord(): TableauBordProducteur {
    val response = httpClient.get("/api/v1/agriculture/dashboard")
    val body = response.bodyAsText()
    response.ensureSuccess(body)
    val json = JsonCodec.json
    // A body that is not JSON fails here and is wrapped as ApiException, apart from a decode
    // mismatch below.
    val element = try {
        json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(
            TableauBordProducteur.serializer(),
            JsonCodec.normalize(element, true)
        )
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
