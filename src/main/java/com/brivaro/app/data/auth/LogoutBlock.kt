/*
 * Posts a logout with no body; the reply text is only passed to ensureSuccess and is never parsed, so
 * nothing is returned.
 */
package com.brivaro.app.data.auth

import app.network.ensureSuccess
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText

/** Miroir POST `/api/v1/auth/logout`. */
public suspend fun AuthStore.LogoutBlock() {
    val response = httpClient.post("/api/v1/auth/logout")
    val text = response.bodyAsText()
    response.ensureSuccess(text)
}
