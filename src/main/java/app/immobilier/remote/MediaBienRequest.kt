/*
 * Adds a media item to one property and decodes the resulting MediaImmobilier. It follows the same
 * sequence as the other requests: post, read the text, run ensureSuccess, then parse, normalize
 * and decode.
 */
package app.immobilier.remote

import com.brivaro.app.data.immobilier.CorpsMediaBien
import com.brivaro.app.data.immobilier.MediaImmobilier
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

/** Ajoute un média à un bien. */
internal class MediaBienRequest(
    private val client: ApiHttpClient,
    private val bienId: String,
    private val media: CorpsMediaBien,
) {
    suspend fun execute(): MediaImmobilier {
        // bienId is interpolated into the path, so it selects which property's medias collection
        // receives the item.
        val response = client.client.post("/api/v1/immobilier/biens/$bienId/medias") {
            setBody(media)
        }
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            // Unparseable text is reported as ApiException, so callers deal with a single
            // exception type.
            throw ApiException(e)
        }
        try {
            val normalized = JsonCodec.normalize(element, true)
            return json.decodeFromJsonElement(MediaImmobilier.serializer(), normalized)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
