/*
 * Lists published harvests, sending the product and region filters only when non-blank, and
 * decodes the reply as a list of RecolteAgricole. The text body goes to ensureSuccess first and
 * then to the parser, and malformed JSON or a mismatched shape is rethrown as ApiException.
 */
package app.agriculture.api

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.domain.agriculture.RecolteAgricole
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer

/**
 * GET /api/v1/agriculture/recoltes → liste filtrable des récoltes publiées.
 * Les filtres vides ou blancs ne sont pas envoyés.
 */
suspend fun AgricultureClient.fetchRecoltes(
    produit: String? = null,
    region: String? = null
): List<RecolteAgricole> {
    val response = httpClient.get("/api/v1/agriculture/recoltes") {
        produit?.takeIf { it.isNotBlank() }?.let { parameter("produit", it) }
        region?.takeIf { it.isNotBlank() }?.let { parameter("region", it) }
    }
    val body = response.bodyAsText()
    response.ensureSuccess(body)
    val json = JsonCodec.json
    val element = try {
        json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        // The normalised element must be a JSON array; any other shape fails here and is rethrown
        // as ApiException.
        json.decodeFromJsonElement(
            ListSerializer(RecolteAgricole.serializer()),
            JsonCodec.normalize(element, true)
        )
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
