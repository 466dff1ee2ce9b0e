/*
 * Fetches the subscriptions from /api/v1/fil/abonnements and decodes them into AbonnementsDuFil,
 * with no parameters sent.
 */
package fil.api

import app.actions.ComposeUtils
import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.requestBuilder
import com.brivaro.app.domain.fil.AbonnementsDuFil
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

// /api/v1/fil/abonnements
suspend inline fun FilClientHolder.fetchSubscriptions(): AbonnementsDuFil {
    val builder = requestBuilder("/api/v1/fil/abonnements")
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
        // The parsed element goes through JsonCodec.normalize with true before decoding. An
        // exception thrown there or in decoding also becomes an ApiException.
        return json.decodeFromJsonElement(AbonnementsDuFil.serializer(), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
