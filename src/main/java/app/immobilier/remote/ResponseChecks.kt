/*
 * Sends every response check of the immobilier calls to app.network.ensureSuccess with the
 * response and its already-read body text; the five functions differ only in name and in taking
 * the response as receiver or argument.
 */
package app.immobilier.remote

import io.ktor.client.statement.HttpResponse

// app.network.ensureSuccess under the names the immobilier calls use without an import.
internal fun HttpResponse.ensureSuccess(text: String) = app.network.ensureSuccess(this, text)
internal fun HttpResponse.logResponse(text: String) = app.network.ensureSuccess(this, text)
internal fun HttpResponse.logged(text: String) = app.network.ensureSuccess(this, text)
/**
 * JvmName keeps this top-level logResponse apart from the extension above, which would otherwise
 * have the same JVM signature.
 */
@JvmName("logResponseOf")
internal fun logResponse(response: HttpResponse, text: String) = app.network.ensureSuccess(response, text)
internal fun handleResponse(response: HttpResponse, text: String) = app.network.ensureSuccess(response, text)
