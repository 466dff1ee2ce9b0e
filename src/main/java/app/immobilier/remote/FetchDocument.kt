package app.immobilier.remote

import app.actions.ComposeUtils
import app.network.ensureSuccess
import app.network.requestBuilder
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

suspend fun fetchDocument(client: ApiHttpClient, documentId: String) {
    val builder = requestBuilder("/api/v1/immobilier/documents/$documentId")
    val response = ComposeUtils.deleteStatement(HttpMethod.Companion, builder, builder, client.client).execute()
    // The body is read only to pass to ensureSuccess; nothing is parsed or returned.
    response.ensureSuccess(response.bodyAsText())
}
