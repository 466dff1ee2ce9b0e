/*
 * Changes a card's status with a PUT to that card's status path and decodes the updated card that
 * the server returns.
 */
package app.data.network

import app.actions.ComposeUtils
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.requestBuilder
import com.brivaro.app.data.wallet.CarteBrivaro
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

class UpdateCardStatus(
    private val walletApi: WalletClient,
    private val cardId: String,
    private val status: String
) {
    suspend operator fun invoke(): CarteBrivaro {
        // The cardId is put into the path as given, so "c7" gives /api/v1/wallet/cards/c7/status.
        val builder = requestBuilder("/api/v1/wallet/cards/{cardId}/status".replace("{cardId}", cardId))
        // The body is a single-entry map under the key "statut", and the status is sent exactly as
        // passed.
        builder.setBody(mapOf("statut" to status))
        val response = ComposeUtils.putStatement(HttpMethod.Companion, builder, builder, walletApi.httpClient).execute()
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        return try {
            JsonCodec.json.decodeFromJsonElement(
                CarteBrivaro.serializer(),
                JsonCodec.normalize(JsonCodec.json.parseToJsonElement(body), lenient = true)
            )
        } catch (e: Exception) {
            throw app.network.ApiException(e)
        }
    }
}
