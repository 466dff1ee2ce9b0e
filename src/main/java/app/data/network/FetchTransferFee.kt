/*
 * Gets a transfer quote for an amount and decodes it as DevisTransfert. It follows the same steps
 * as the other wallet fetches: read the text, call ensureSuccess, then parse, unwrap and decode.
 */
package app.data.network

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.data.wallet.DevisTransfert
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText

/** GET /send/frais — devis transfert. */
internal suspend fun fetchTransferFee(api: WalletClient, amount: Long): DevisTransfert {
    // The amount goes out as the montant query parameter, so 1500 becomes ?montant=1500.
    val response = api.httpClient.get("/api/v1/wallet/send/frais") { parameter("montant", amount) }
    val text = response.bodyAsText()
    response.ensureSuccess(text)
    val json = JsonCodec.json
    // Parse and decode errors are wrapped separately in ApiException, and each keeps the original
    // exception as its cause.
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(DevisTransfert.serializer(), JsonCodec.unwrapEnvelope(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
