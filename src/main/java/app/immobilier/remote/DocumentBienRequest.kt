/*
 * Posts a document description to one property's documents collection and decodes the created
 * DocumentBien. This request goes through ApiHttpClient rather than ImmobilierHttpClient. The body
 * is read before ensureSuccess, then parsed, normalized and decoded, and any parse or decode
 * failure is rethrown as ApiException.
 */
package app.immobilier.remote

import com.brivaro.app.data.immobilier.CorpsDocumentParAdresse
import com.brivaro.app.data.immobilier.DocumentBien
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

/** Ajoute un document à un bien et rend le document créé. */
internal class DocumentBienRequest(
    private val client: ApiHttpClient,
    private val bienId: String,
    private val adresse: CorpsDocumentParAdresse,
) {
    suspend fun execute(): DocumentBien {
        val response = client.client.post("/api/v1/immobilier/biens/$bienId/documents") {
            // The CorpsDocumentParAdresse value is passed to setBody as given, so its serialized
            // form is the whole request body.
            setBody(adresse)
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
            return json.decodeFromJsonElement(DocumentBien.serializer(), normalized)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
