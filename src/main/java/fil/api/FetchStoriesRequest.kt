/*
 * Fetches the feed's stories and decodes them into StoriesDuFil, sending no query parameters or
 * body.
 */
package fil.api

import app.actions.ComposeUtils
import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.requestBuilder
import com.brivaro.app.domain.fil.StoriesDuFil
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

// /api/v1/fil/stories
suspend inline fun FilClientHolder.fetchStories(): StoriesDuFil {
    val builder = requestBuilder("/api/v1/fil/stories")
    val statement = ComposeUtils.getStatement(HttpMethod.Companion, builder, builder, client)
    val response = statement.execute()
    val text = response.bodyAsText()
    response.ensureSuccess(text)
    val json = JsonCodec.json
    // Text that is not valid JSON fails here, and JSON not matching StoriesDuFil fails below.
    // Either way it is rethrown as ApiException carrying the original exception.
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    try {
        return json.decodeFromJsonElement(StoriesDuFil.serializer(), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
