/*
 * Fetches the publication catalogue with a GET, reads the body as text and passes it to
 * logResponse, then parses it into a JSON tree and decodes it as CataloguePublication after
 * unwrapDataIfNeeded with true.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.jsonCodec
import app.network.unwrapDataIfNeeded
import com.brivaro.app.data.immobilier.CataloguePublication
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText

/** GET `/api/v1/immobilier/publication/modele` — catalogue de publication. */
internal suspend fun ImmobilierHttpClient.cataloguePublication(): CataloguePublication {
    val response = client.get("/api/v1/immobilier/publication/modele")
    val raw = response.bodyAsText().also { logResponse(response, it) }
    val json = jsonCodec
    // Parsing is kept apart from decoding, so both malformed JSON and a shape mismatch surface as
    // ApiException wrapping the cause.
    val element = try {
        json.parseToJsonElement(raw)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(CataloguePublication.serializer(), unwrapDataIfNeeded(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
