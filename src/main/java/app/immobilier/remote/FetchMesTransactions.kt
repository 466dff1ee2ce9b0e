/*
 * Fetches the user's real-estate transactions as a list, and also exposes that fetch as a
 * no-argument suspend block bound to a given client; building the block sends no request, and each
 * call of it sends a new one.
 */
package app.immobilier.remote

import app.json.ApiJson
import app.json.ApiParseException
import app.network.ensureSuccess
import com.brivaro.app.data.immobilier.TransactionImmobilier
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/** GET `/api/v1/immobilier/mes-transactions` → liste des transactions de l'utilisateur. */
suspend fun fetchMesTransactions(client: ImmobilierHttpClient): List<TransactionImmobilier> {
    val response = client.client.get("/api/v1/immobilier/mes-transactions")
    val body = response.bodyAsText()
    // Request and status errors pass through unwrapped; only the parse and decode steps below are
    // turned into ApiParseException.
    response.ensureSuccess(body)
    val json: Json
    val element: JsonElement
    try {
        json = ApiJson.json
        element = json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiParseException(e)
    }
    try {
        val normalized = ApiJson.normalize(element, true)
        // A JSON array is expected after normalizing, and each element is decoded with
        // TransactionImmobilier's serializer; an empty array gives an empty list.
        return json.decodeFromJsonElement(ListSerializer(TransactionImmobilier.serializer()), normalized)
    } catch (e: Exception) {
        throw ApiParseException(e)
    }
}

/** [fetchMesTransactions] as a block, under the name the cash-flow loader calls. */
fun FetchMesTransactions(client: ImmobilierHttpClient): suspend () -> List<TransactionImmobilier> = { fetchMesTransactions(client) }
