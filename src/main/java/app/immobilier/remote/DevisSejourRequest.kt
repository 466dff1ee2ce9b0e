/*
 * Posts a CorpsDevisSejour for one bienId to the devis route and returns the reply as a
 * DevisSejour. The reply is read once as text, checked by ensureSuccess, parsed into a
 * JsonElement, passed through JsonCodec.normalize and then decoded.
 */
package app.immobilier.remote

import com.brivaro.app.data.immobilier.CorpsDevisSejour
import com.brivaro.app.data.immobilier.DevisSejour
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess

/** POST /api/v1/immobilier/biens/{bienId}/reservations/devis — devis pour un séjour donné. */
internal class DevisSejourRequest(
    private val api: ImmobilierHttpClient,
    private val bienId: String,
    private val sejour: CorpsDevisSejour,
) {
    suspend fun execute(): DevisSejour {
        // This class inserts bienId into the path text unchanged, so callers supply it in the form
        // the route expects.
        val response = api.client.post("/api/v1/immobilier/biens/$bienId/reservations/devis") {
            setBody(sejour)
        }
        // The body is read before the status check so that one string serves both ensureSuccess
        // and the parser.
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        val json = JsonCodec.json
        // Malformed JSON and a tree that DevisSejour cannot decode both come out as ApiException
        // wrapping the cause.
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            json.decodeFromJsonElement(DevisSejour.serializer(), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
