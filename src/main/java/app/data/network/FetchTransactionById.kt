/*
 * Loads one transaction by its id. The id is placed in the path, and the reply is read as text and
 * checked with ensureSuccess. It is then parsed, unwrapped and decoded as Transaction.
 */
package app.data.network

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.domain.wallet.Transaction
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText

/** GET /transactions/{transactionId}. */
internal suspend fun fetchTransactionById(api: WalletClient, transactionId: String): Transaction {
    // The id is inserted exactly as given, so "t42" gives /api/v1/wallet/transactions/t42.
    val response = api.httpClient.get(
        "/api/v1/wallet/transactions/{transactionId}".replace("{transactionId}", transactionId)
    )
    val text = response.bodyAsText()
    response.ensureSuccess(text)
    val json = JsonCodec.json
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    // A malformed body and a body that does not match Transaction both surface as ApiException.
    return try {
        json.decodeFromJsonElement(Transaction.serializer(), JsonCodec.unwrapEnvelope(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
