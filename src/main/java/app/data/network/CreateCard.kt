/*
 * Asks the server to create a card with a bodiless POST and decodes the reply as CarteBrivaro. The
 * reply is read once as text, passed to ensureSuccess, then parsed, unwrapped and decoded.
 */
package app.data.network

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.data.wallet.CarteBrivaro
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText

/** POST /cards/create — crée une carte. */
internal suspend fun createCard(api: WalletClient): CarteBrivaro {
    val response = api.httpClient.post("/api/v1/wallet/cards/create")
    val text = response.bodyAsText()
    response.ensureSuccess(text)
    val json = JsonCodec.json
    // Parse and decode failures are both rethrown as ApiException with the cause attached. Errors
    // from the request or from ensureSuccess are not caught here.
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(CarteBrivaro.serializer(), JsonCodec.unwrapEnvelope(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
