/*
 * Fetches one page of the main feed and decodes it into the same PageDuFil type as the discover
 * request. It uses the same query parameters and the same read, check, parse and decode steps.
 */
package fil.api

import app.actions.ComposeUtils
import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.requestBuilder
import com.brivaro.app.domain.fil.PageDuFil
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

// /api/v1/fil, paginated
suspend inline fun FilClientHolder.fetchFeedPage(page: Int, parPage: Int): PageDuFil {
    val builder = requestBuilder("/api/v1/fil")
    builder.parameter("page", page)
    builder.parameter("parPage", parPage)
    val statement = ComposeUtils.getStatement(HttpMethod.Companion, builder, builder, client)
    val response = statement.execute()
    val text = response.bodyAsText()
    // ensureSuccess sees the raw text before any parsing, so its check comes before the body is
    // treated as JSON.
    response.ensureSuccess(text)
    val json = JsonCodec.json
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    try {
        return json.decodeFromJsonElement(PageDuFil.serializer(), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
