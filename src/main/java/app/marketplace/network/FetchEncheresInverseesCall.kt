/*
 * Lists the reverse auctions, optionally narrowed by a category query parameter. The request and
 * the status check come first. The body is then parsed and decoded as a list of EnchereInversee,
 * and a parse or decode failure becomes ApiException.
 */
package app.marketplace.network

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.domain.marketplace.EnchereInversee
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer

/** GET encheres-inversees, filtrées par catégorie si elle est fournie. */
internal class FetchEncheresInverseesCall(
    private val api: MarketplaceApi,
    private val categorie: String?,
) {
    private val serializer = ListSerializer(EnchereInversee.serializer())

    suspend operator fun invoke(): List<EnchereInversee> {
        val response = api.client.get("/api/v1/marche/encheres-inversees") {
            // A null categorie adds no query parameter at all. Any non-null value is sent, even an
            // empty string; for example, "outils" gives ?categorie=outils.
            categorie?.let { parameter("categorie", it) }
        }
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        // The tree passes through JsonCodec.unwrap with true before the list serializer is
        // applied.
        return try {
            json.decodeFromJsonElement(serializer, JsonCodec.unwrap(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
