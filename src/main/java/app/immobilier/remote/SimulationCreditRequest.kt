/*
 * Sends a CorpsSimulationCredit to the credit simulation route and decodes the answer into a
 * SimulationCredit. The text of the response is read once and handed to ensureSuccess before any
 * parsing is tried. The parsed tree then goes through JsonCodec.normalize and into the generated
 * serializer.
 */
package app.immobilier.remote

import com.brivaro.app.data.immobilier.CorpsSimulationCredit
import com.brivaro.app.data.repositories.SimulationCredit
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess

/** POST /api/v1/immobilier/simulation/credit — simulation de crédit. */
internal class SimulationCreditRequest(
    private val api: ImmobilierHttpClient,
    private val credit: CorpsSimulationCredit,
) {
    suspend fun execute(): SimulationCredit {
        val response = api.client.post("/api/v1/immobilier/simulation/credit") {
            setBody(credit)
        }
        // Reading the body first gives ensureSuccess the text it needs, and the same text is
        // reused for parsing.
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        // Both the parse failure above and this decode failure reach the caller as ApiException
        // holding the original exception.
        return try {
            json.decodeFromJsonElement(SimulationCredit.serializer(), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
