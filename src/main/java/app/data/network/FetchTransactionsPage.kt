/*
 * Fetches one page of wallet transactions and turns it into a TransactionsResponse. The reply is
 * read as text and checked by ensureSuccess. It is then parsed and decoded as a generic page of
 * Transaction before its fields are copied out.
 */
package app.data.network

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.core.network.PageBrivaro
import com.brivaro.app.data.wallet.TransactionsResponse
import com.brivaro.app.domain.wallet.Transaction
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText

/** GET /transactions — page paginée. */
internal suspend fun fetchTransactionsPage(api: WalletClient, page: Int, limit: Int): TransactionsResponse {
    // page and limit are sent unchanged as query parameters, so page 2 and limit 20 give
    // ?page=2&limit=20. No range check is made here.
    val response = api.httpClient.get("/api/v1/wallet/transactions") {
        parameter("page", page)
        parameter("limit", limit)
    }
    val text = response.bodyAsText()
    response.ensureSuccess(text)
    val json = JsonCodec.json
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    val p = try {
        // Unlike the single-object fetches, unwrapEnvelope gets false here; the payload decodes as
        // a PageBrivaro of Transaction.
        json.decodeFromJsonElement(
            PageBrivaro.serializer(Transaction.serializer()),
            JsonCodec.unwrapEnvelope(element, false)
        )
    } catch (e: Exception) {
        throw ApiException(e)
    }
    // The fields are passed positionally in the order donnees, total, page, totalPages.
    return TransactionsResponse(p.donnees, p.total, p.page, p.totalPages)
}
