/*
 * Posts the chosen offer's id to the auction's accept endpoint and returns the updated auction.
 * The body is read as text first, so ensureSuccess can use it when the status is an error. On
 * success the JSON is parsed, unwrapped from its envelope and decoded.
 */
package app.marketplace.network

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.data.marketplace.AccepterOffreRequest
import com.brivaro.app.domain.marketplace.EnchereInversee
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

/** POST encheres-inversees/{enchereId}/accepter : retient l'offre [offreId] ; renvoie l'enchère attribuée. */
internal class AccepterOffreCall(
    private val api: MarketplaceApi,
    private val enchereId: String,
    private val offreId: String,
) {
    suspend operator fun invoke(): EnchereInversee {
        val response = api.client.post("/api/v1/marche/encheres-inversees/$enchereId/accepter") {
            setBody(AccepterOffreRequest(offreId))
        }
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        return try {
            // Any parse, unwrap or decode failure becomes an ApiException, which gives callers a
            // single error type.
            JsonCodec.json.decodeFromJsonElement(EnchereInversee.serializer(), JsonCodec.unwrap(JsonCodec.parse(body), true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
