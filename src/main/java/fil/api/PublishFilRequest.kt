/*
 * Sends text content with a visibility to /api/v1/fil/publier and decodes the reply into
 * PublicationCreeeDuFil. The body is set on the builder before the statement is built. The reply
 * then takes the same check, parse and decode path as the fetch requests.
 */
package fil.api

import app.actions.ComposeUtils
import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.requestBuilder
import com.brivaro.app.domain.fil.PublicationCreeeDuFil
import com.brivaro.app.domain.fil.VisibiliteFil
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

// /api/v1/fil/publier with the trimmed content and the chosen visibility
suspend inline fun FilClientHolder.publishFil(content: String, visibility: VisibiliteFil): PublicationCreeeDuFil {
    val builder = requestBuilder("/api/v1/fil/publier")
    // Trimming removes only leading and trailing whitespace, so "  hello \n" becomes "hello";
    // visibility is sent as its valeur.
    builder.setBody(mapOf("contenu" to content.trim(), "visibilite" to visibility.valeur))
    val statement = ComposeUtils.postStatement(HttpMethod.Companion, builder, builder, client)
    val response = statement.execute()
    val text = response.bodyAsText()
    response.ensureSuccess(text)
    val json = JsonCodec.json
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    try {
        return json.decodeFromJsonElement(PublicationCreeeDuFil.serializer(), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
