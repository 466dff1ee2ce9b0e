package com.brivaro.app.data.repositories

import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
import io.ktor.client.request.patch
import io.ktor.client.statement.bodyAsText

/** PATCH /api/v1/identite/nfc/revoke */
internal class RevokeNfcCall(private val holder: ApiClientHolder) {
    suspend operator fun invoke() {
        val response = holder.client.patch("/api/v1/identite/nfc/revoke")
        val text = response.bodyAsText()
        // Nothing is decoded from the reply; its text is read only so it can be passed to w_2.y
        // with the response.
        w_2.y(response, text)
    }
}
