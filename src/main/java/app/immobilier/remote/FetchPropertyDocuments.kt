/*
 * Fetches the document list of one property with a GET through an ApiHttpClient and decodes it as
 * a list of DocumentBien. It uses the same steps as the other requests here: read the text, check
 * it, parse, normalize and decode.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.data.immobilier.DocumentBien
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer

class FetchPropertyDocuments(
    private val client: ApiHttpClient,
    private val bienId: String,
) {
    suspend fun fetch(): List<DocumentBien> {
        val response = client.client.get("/api/v1/immobilier/biens/$bienId/documents")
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
            // The normalized tree has to be a JSON array of documents. Any other shape fails to
            // decode and is rethrown as ApiException.
            return json.decodeFromJsonElement(ListSerializer(DocumentBien.serializer()), normalized)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
