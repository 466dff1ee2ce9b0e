/*
 * Fetches the prediction list with a GET request, reads the whole body as text, passes the
 * response and that text to ensureSuccess, then parses and decodes the text, rethrowing any
 * exception from parsing or decoding as an ApiException.
 */
package abonnement.api

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.domain.abonnement.PredictionReappro
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

suspend fun ApiClient.fetchPredictions(): List<PredictionReappro> {
    val response = httpClient.get("/api/v1/abonnements/predictions")
    val body = response.bodyAsText()
    // Checks the response together with its body text
    response.ensureSuccess(body)
    val json: Json
    val element: JsonElement
    try {
        json = JsonCodec.json
        // Parsing to a JsonElement first lets JsonCodec.unwrap work on the tree before the list is
        // decoded.
        element = json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    try {
        val payload = JsonCodec.unwrap(element, true)
        return json.decodeFromJsonElement(ListSerializer(PredictionReappro.serializer()), payload)
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
