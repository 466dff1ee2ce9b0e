/*
 * Builds airtime requests against the money API as unstarted suspend blocks: sending credit to a
 * phone, listing past orders, listing operators and reading one order's status. Every block sends
 * its request, reads the body as text and runs ensureSuccess on it. It then parses the text and
 * decodes it through JsonCodec, turning parse or decode failures into ApiException. The four
 * suspend wrappers at the end hand those blocks to safeApiCall.
 */
package app.data.network

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.safeApiCall
import com.brivaro.app.domain.wallet.CommandeAirtime
import com.brivaro.app.domain.wallet.DemandeAirtime
import com.brivaro.app.domain.wallet.OperateurAirtime
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer

// Each call returns a suspend request block; the caller decides when to run it.
class AirtimeClient(val httpClient: HttpClient) {

    /**
     * Calling this sends nothing. Each invocation of the returned block posts a new order, so
     * running it twice sends the amount and PIN twice.
     */
    fun sendAirtime(phone: String, amount: Long, pin: String): suspend () -> CommandeAirtime = {
        val response = httpClient.post("/api/v1/money/airtime/send") {
            setBody(DemandeAirtime(phone, amount, pin))
        }
        val text = response.bodyAsText()
        ensureSuccess(response, text)
        val json = JsonCodec.json
        val element = try {
            // Malformed text fails here, before unwrap, and is rethrown as ApiException with the
            // parser error as cause.
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        try {
            // The tree goes through JsonCodec.unwrap before decoding, so the serializer sees its
            // output rather than the raw body. A shape mismatch also becomes ApiException.
            json.decodeFromJsonElement(CommandeAirtime.serializer(), JsonCodec.unwrap(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }

    /**
     * limit is sent as a query parameter; limit = 20 adds ?limit=20 to the history path.
     */
    fun airtimeHistory(limit: Int): suspend () -> List<CommandeAirtime> = {
        val response = httpClient.get("/api/v1/money/airtime/history") { parameter("limit", limit) }
        val text = response.bodyAsText()
        ensureSuccess(response, text)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        try {
            json.decodeFromJsonElement(ListSerializer(CommandeAirtime.serializer()), JsonCodec.unwrap(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }

    fun airtimeOperators(): suspend () -> List<OperateurAirtime> = {
        val response = httpClient.get("/api/v1/money/airtime/operators")
        val text = response.bodyAsText()
        ensureSuccess(response, text)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        try {
            json.decodeFromJsonElement(ListSerializer(OperateurAirtime.serializer()), JsonCodec.unwrap(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }

    /**
     * transactionId replaces the {id} placeholder as-is; "T42" gives
     * /api/v1/money/airtime/status/T42.
     */
    fun airtimeStatus(transactionId: String): suspend () -> CommandeAirtime = {
        val response = httpClient.get("/api/v1/money/airtime/status/{id}".replace("{id}", transactionId))
        val text = response.bodyAsText()
        ensureSuccess(response, text)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        try {
            json.decodeFromJsonElement(CommandeAirtime.serializer(), JsonCodec.unwrap(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }

    /**
     * These wrappers pass the unstarted block to safeApiCall instead of invoking it themselves.
     * Their result type is whatever safeApiCall returns.
     */
    suspend fun operateurs() = safeApiCall(airtimeOperators())

    suspend fun commandes(limit: Int) = safeApiCall(airtimeHistory(limit))

    suspend fun recordAirtime(phone: String, amount: Long, pin: String) = safeApiCall(sendAirtime(phone, amount, pin))

    suspend fun getAirtimeTransaction(id: String) = safeApiCall(airtimeStatus(id))
}
