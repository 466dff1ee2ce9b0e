package com.brivaro.app.data.repositories

import io.ktor.client.statement.HttpResponse

/** app.network.ensureSuccess under the name these calls use without an import. */
internal fun logResponse(response: HttpResponse, text: String) = app.network.ensureSuccess(response, text)
