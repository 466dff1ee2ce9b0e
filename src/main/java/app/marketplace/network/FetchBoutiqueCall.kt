/*
 * Fetches one boutique by id. It sends a GET on the boutique path, checks the status against the
 * raw body text, then parses the JSON and decodes it into a Boutique. Either failure is rethrown
 * as ApiException.
 */
package app.marketplace.network

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.domain.marketplace.Boutique
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText

internal class FetchBoutiqueCall(
    private val api: MarketplaceApi,
    private val boutiqueId: String,
) {
    private val serializer = Boutique.serializer()

    suspend operator fun invoke(): Boutique {
        // The id is put into the path by plain string replacement, with no encoding, so id b42
        // gives /api/v1/marche/boutiques/b42.
        val response = api.client.get(
            "/api/v1/marche/boutiques/{boutiqueId}".replace("{boutiqueId}", boutiqueId),
        )
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        val json = JsonCodec.json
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
