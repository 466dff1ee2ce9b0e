/*
 * Fetches the catalogue with the same pattern: read the body, check the status against it, then
 * parse, unwrap and decode the list.
 */
package app.marketplace.network

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.domain.marketplace.Produit
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer

/** The Marché's catalogue (GET /api/v1/marche/produits). */
internal class FetchProduitsCall(private val api: MarketplaceApi) {
    suspend operator fun invoke(): List<Produit> {
        val response = api.client.get("/api/v1/marche/produits")
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        return try {
            // Any decoding failure is rethrown as ApiException.
            JsonCodec.json.decodeFromJsonElement(ListSerializer(Produit.serializer()), JsonCodec.unwrap(JsonCodec.json.parseToJsonElement(body), true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
