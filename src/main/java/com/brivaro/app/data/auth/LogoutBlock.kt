/*
 * Posts a logout with no body; the reply text is only passed to w_2.y and is never parsed, so
 * nothing is returned.
 */
package com.brivaro.app.data.auth

import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText

/** Miroir POST `/api/v1/auth/logout`. */
public suspend fun AuthStore.LogoutBlock() {
    val response = httpClient.post("/api/v1/auth/logout")
    val text = response.bodyAsText()
    w_2.y(response, text)
}
