/*
 * Sends an action on one dossier and decodes the resulting SoumissionDossier. The action name
 * becomes the last path segment, and the body is always an empty JSON object. The reply goes
 * through ensureSuccess, parsing, normalization and decoding, and any parse or decode failure is
 * wrapped in ApiException.
 */
package app.immobilier.remote

import com.brivaro.app.data.immobilier.SoumissionDossier
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.JsonObject
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

/** Soumission d'un dossier, ou son autre [geste] (« retirer ») ; corps JSON vide. */
internal class SoumettreDossierRequest(
    private val client: ImmobilierHttpClient,
    private val dossierId: String,
    private val geste: String = "soumettre",
) {
    suspend fun execute(): SoumissionDossier {
        // With the default geste the path ends in /soumettre. Passing "retirer" posts to
        // /dossiers/{dossierId}/retirer instead.
        val response = client.client.post("/api/v1/immobilier/dossiers/$dossierId/$geste") {
            setBody(JsonObject(emptyMap()))
        }
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        try {
            val normalized = JsonCodec.normalize(element, true)
            return json.decodeFromJsonElement(SoumissionDossier.serializer(), normalized)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
