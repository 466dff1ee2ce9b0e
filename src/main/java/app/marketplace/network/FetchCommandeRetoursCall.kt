/*
 * Loads the returns attached to one order. It sends a GET with the commandeId in the path and runs
 * the status check on the body text. It then parses the text and decodes it as a list of
 * RetourCommande, with failures wrapped in ApiException.
 */
package app.marketplace.network

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.domain.marketplace.RetourCommande
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer

/** GET commandes/{commandeId}/retours : retours d'une commande. */
internal class FetchCommandeRetoursCall(
    private val api: MarketplaceApi,
    private val commandeId: String,
) {
    private val serializer = ListSerializer(RetourCommande.serializer())

    suspend operator fun invoke(): List<RetourCommande> {
        val response = api.client.get(
            "/api/v1/marche/commandes/{commandeId}/retours".replace("{commandeId}", commandeId),
        )
        // The body is read as text before ensureSuccess, so the same string serves both the status
        // check and the JSON parse that follows.
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        val json = JsonCodec.json
        // Both malformed JSON and a valid tree that doesn't fit the list shape surface as
        // ApiException, with the original exception as cause.
        val element = try {
            json.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            json.decodeFromJsonElement(serializer, JsonCodec.unwrap(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
