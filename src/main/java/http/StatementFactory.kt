package http

import app.actions.ComposeUtils
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

/** Builds a POST statement from a prepared request (the outlined helper the mission validations call). */
object StatementFactory {
    fun create(companion: HttpMethod.Companion, builder: HttpRequestBuilder, statementBuilder: HttpRequestBuilder, client: HttpClient): HttpStatement =
        ComposeUtils.postStatement(companion, builder, statementBuilder, client)
}
