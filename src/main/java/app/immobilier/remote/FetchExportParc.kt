/*
 * Fetches the parc export from the bulk export path and decodes it into one ExportParc. It takes
 * no parameters; the reply is read as text, passed to ensureSuccess, then parsed and decoded, with
 * any parse or decode exception rethrown as ApiException.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.data.immobilier.ExportParc
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText

/**
 * Export du parc —
 * `GET /api/v1/immobilier/bulk/export`.
 */
class FetchExportParc(
    private val api: ApiHttpClient,
) {

    suspend operator fun invoke(): ExportParc {
        val response = api.client.get("/api/v1/immobilier/bulk/export")
        val text = response.bodyAsText()
        // Contrôle de la réponse avant décodage
        response.ensureSuccess(text)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            json.decodeFromJsonElement(ExportParc.serializer(), JsonCodec.unwrap(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
