/*
 * Submits a CorpsSimulationCashflow to the fixed cash-flow simulation route and yields a
 * SimulationCashflow. Control runs from the post to reading the text, ensureSuccess, the JSON
 * parse, JsonCodec.normalize and the serializer decode. A failure in either of the two parsing
 * stages is rethrown as ApiException.
 */
package app.immobilier.remote

import com.brivaro.app.data.immobilier.CorpsSimulationCashflow
import com.brivaro.app.data.immobilier.SimulationCashflow
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess

/** POST /api/v1/immobilier/simulation/cashflow — simulation de cash-flow. */
internal class SimulationCashflowRequest(
    private val api: ImmobilierHttpClient,
    private val cashflow: CorpsSimulationCashflow,
) {
    suspend fun execute(): SimulationCashflow {
        // The route takes no path parameter, so all input travels in the request body.
        val response = api.client.post("/api/v1/immobilier/simulation/cashflow") {
            setBody(cashflow)
        }
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            // The same true flag is given to normalize by every request class in this package, so
            // the decoded shapes are prepared alike.
            json.decodeFromJsonElement(SimulationCashflow.serializer(), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
