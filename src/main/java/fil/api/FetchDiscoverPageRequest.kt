/*
 * Fetches one page of the discover feed and decodes it into a PageDuFil. The body is read as text
 * once and passed to ensureSuccess with the response. It is then parsed and decoded through
 * JsonCodec.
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

// /api/v1/fil/decouvrir, paginated
suspend inline fun FilClientHolder.fetchDiscoverPage(page: Int, parPage: Int): PageDuFil {
    val builder = requestBuilder("/api/v1/fil/decouvrir")
    // Ktor's parameter adds each value to the query string, so page 2 with parPage 20 adds
    // page=2&parPage=20.
    builder.parameter("page", page)
    builder.parameter("parPage", parPage)
    val statement = ComposeUtils.getStatement(HttpMethod.Companion, builder, builder, client)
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
        return json.decodeFromJsonElement(PageDuFil.serializer(), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
