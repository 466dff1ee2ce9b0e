package app.agriculture.api

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.domain.agriculture.RecolteAgricole
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer

/**
 * GET /api/v1/agriculture/producteur/recoltes → récoltes du producteur.
 */
suspend fun AgricultureClient.fetchRecoltesProducteur(): List<RecolteAgricole> {
    val response = httpClient.get("/api/v1/agriculture/producteur/recoltes")
    // Read once as text so the same string goes to ensureSuccess and then to the parser.
    val body = response.bodyAsText()
    response.ensureSuccess(body)
    val json = JsonCodec.json
    // Syntax errors and list-shape mismatches both end up as ApiException, wrapping the original
    // exception.
    val element = try {
        json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(
            ListSerializer(RecolteAgricole.serializer()),
            JsonCodec.normalize(element, true)
        )
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
