package fil.api

import app.actions.ComposeUtils
import app.network.ensureSuccess
import app.network.requestBuilder
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

// /api/v1/fil/suivre/{targetId}
suspend inline fun FilClientHolder.followFil(targetId: String) {
    val builder = requestBuilder("/api/v1/fil/suivre/$targetId")
    val statement = ComposeUtils.postStatement(HttpMethod.Companion, builder, builder, client)
    val response = statement.execute()
    // The body is read in full before ensureSuccess, which receives both the response and its text.
    val text = response.bodyAsText()
    response.ensureSuccess(text)
}
