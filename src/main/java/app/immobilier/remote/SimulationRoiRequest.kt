/*
 * Posts a CorpsSimulationRoi to the ROI simulation route and returns a SimulationROI. The response
 * text goes to ensureSuccess and then through a JSON parse and JsonCodec.normalize before typed
 * decoding. Any exception raised by the parse or the decode is rewrapped as ApiException.
 */
package app.immobilier.remote

import com.brivaro.app.data.immobilier.CorpsSimulationRoi
import com.brivaro.app.data.immobilier.SimulationROI
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess

/** POST /api/v1/immobilier/simulation/roi — simulation de ROI. */
internal class SimulationRoiRequest(
    private val api: ImmobilierHttpClient,
    private val roi: CorpsSimulationRoi,
) {
    suspend fun execute(): SimulationROI {
        val response = api.client.post("/api/v1/immobilier/simulation/roi") {
            setBody(roi)
        }
        // The text is captured before the check so that a failed status can still be reported with
        // the server's body.
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            // A decode failure here, such as a missing required field, is wrapped the same way as
            // a syntax error in the parse.
            json.decodeFromJsonElement(SimulationROI.serializer(), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
