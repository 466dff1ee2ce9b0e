/*
 * Fetches one TransactionImmobilier by id with a GET that has no body or query. It uses the same
 * read, ensureSuccess, parse, normalize and decode sequence as the POST requests in this package.
 */
package app.immobilier.remote

import com.brivaro.app.data.immobilier.TransactionImmobilier
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess

internal class TransactionByIdRequest(private val api: ImmobilierHttpClient, private val id: String) {
    suspend fun execute(): TransactionImmobilier {
        // The id is placed directly as the last path segment.
        val response = api.client.get("/api/v1/immobilier/transactions/$id")
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        // The reply must hold a single object; any decode failure is rethrown as ApiException.
        return try {
            json.decodeFromJsonElement(TransactionImmobilier.serializer(), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
