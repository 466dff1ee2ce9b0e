/*
 * Requests the market price, filtered by product and region when given, and returns only the prix
 * of the decoded reply; parse and decode failures are rethrown as ApiException.
 */
package app.agriculture.api

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.domain.agriculture.PrixMarcheReponseAgricole
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText

/**
 * GET /api/v1/agriculture/prix-marche → prix du marché, filtrable par produit et région.
 * Les filtres vides ou blancs ne sont pas envoyés.
 */
suspend fun AgricultureClient.fetchPrixMarche(
    produit: String? = null,
    region: String? = null
): Double? {
    val response = httpClient.get("/api/v1/agriculture/prix-marche") {
        // Null or blank filters add no parameter: produit " " with region "Nord" sends only
        // region.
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
    val reponse = try {
        json.decodeFromJsonElement(
            PrixMarcheReponseAgricole.serializer(),
            JsonCodec.normalize(element, true)
        )
    } catch (e: Exception) {
        throw ApiException(e)
    }
    // A null here becomes an empty list in the client's fetchPrixMarche.
    return reponse.prix
}
