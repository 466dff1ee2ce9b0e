package com.brivaro.app.data.transport

import io.ktor.client.statement.HttpResponse

/** app.network.ensureSuccess under the form these calls use without an import. */
internal fun ensureSuccess(response: HttpResponse, text: String) = app.network.ensureSuccess(response, text)
