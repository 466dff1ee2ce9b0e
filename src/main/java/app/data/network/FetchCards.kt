/*
 * Loads the wallet's card list with a GET on the cards endpoint and decodes the JSON array into a
 * list of cards.
 */
package app.data.network

import app.actions.ComposeUtils
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.requestBuilder
import com.brivaro.app.data.wallet.CarteBrivaro
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.builtins.ListSerializer

class FetchCards(
    private val walletApi: WalletClient
) {
    suspend operator fun invoke(): List<CarteBrivaro> {
        val builder = requestBuilder("/api/v1/wallet/cards")
        val response = ComposeUtils.getStatement(HttpMethod.Companion, builder, builder, walletApi.httpClient).execute()
        // The body is read before the status check so that ensureSuccess can receive the text.
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        return try {
            JsonCodec.json.decodeFromJsonElement(
                ListSerializer(CarteBrivaro.serializer()),
                JsonCodec.normalize(JsonCodec.json.parseToJsonElement(body), lenient = true)
            )
        } catch (e: Exception) {
            // Parse and decode errors are rethrown wrapped in ApiException; failures raised by
            // ensureSuccess happen outside this try.
            throw app.network.ApiException(e)
        }
    }
}
