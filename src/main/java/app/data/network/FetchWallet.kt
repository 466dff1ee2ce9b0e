/*
 * Loads the wallet with a GET and decodes the unwrapped payload as Wallet.
 */
package app.data.network

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.domain.wallet.Wallet
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText

/** GET /wallet. */
internal suspend fun fetchWallet(api: WalletClient): Wallet {
    val response = api.httpClient.get("/api/v1/wallet")
    val text = response.bodyAsText()
    // ensureSuccess receives the text that was already read, so the body is consumed only once and
    // then reused for parsing.
    response.ensureSuccess(text)
    val json = JsonCodec.json
    // Parsing or decoding failures become ApiException. Exceptions thrown by get or bodyAsText
    // propagate unchanged.
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(Wallet.serializer(), JsonCodec.unwrapEnvelope(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
