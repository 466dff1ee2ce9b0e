/*
 * Fetches one acquisition file by dossierId through ImmobilierHttpClient and decodes the reply
 * into a DossierAcquisition. The body text is read before ensureSuccess is called, so the check
 * runs on the same text that is parsed afterwards.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.data.immobilier.DossierAcquisition
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText

/**
 * Détail d'un dossier d'acquisition —
 * `GET /api/v1/immobilier/dossiers/:dossierId`.
 */
class FetchDossier(
    private val api: ImmobilierHttpClient,
    private val dossierId: String,
) {

    suspend operator fun invoke(): DossierAcquisition {
        val response = api.client.get("/api/v1/immobilier/dossiers/$dossierId")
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
            json.decodeFromJsonElement(DossierAcquisition.serializer(), JsonCodec.unwrap(element, true))
        } catch (e: Exception) {
            // A reply that parses but does not match DossierAcquisition ends here as an
            // ApiException.
            throw ApiException(e)
        }
    }
}
