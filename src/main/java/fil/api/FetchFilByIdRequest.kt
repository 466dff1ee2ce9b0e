package fil.api

import app.actions.ComposeUtils
import app.network.ensureSuccess
import app.network.requestBuilder
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

// /api/v1/fil/{id}
suspend inline fun FilClientHolder.fetchFilById(id: String) {
    val builder = requestBuilder("/api/v1/fil/$id")
    val statement = ComposeUtils.buildStatement(HttpMethod.Companion, builder, builder, client)
    val response = statement.execute()
    // The body text goes to ensureSuccess with the response; nothing is decoded or returned.
    val text = response.bodyAsText()
    response.ensureSuccess(text)
}
