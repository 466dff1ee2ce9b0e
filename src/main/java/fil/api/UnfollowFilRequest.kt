package fil.api

import app.actions.ComposeUtils
import app.network.ensureSuccess
import app.network.requestBuilder
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

// /api/v1/fil/suivre/{targetId}
suspend inline fun FilClientHolder.unfollowFil(targetId: String) {
    val builder = requestBuilder("/api/v1/fil/suivre/$targetId")
    val statement = ComposeUtils.buildStatement(HttpMethod.Companion, builder, builder, client)
    val response = statement.execute()
    // The body is read first so ensureSuccess receives its text; nothing is returned.
    val text = response.bodyAsText()
    response.ensureSuccess(text)
}
