package com.brivaro.app.data.repositories

import app.network.ensureSuccess
import io.ktor.client.request.patch
import io.ktor.client.statement.bodyAsText

/** PATCH /api/v1/identite/nfc/revoke */
internal class RevokeNfcCall(private val holder: ApiClientHolder) {
    suspend operator fun invoke() {
        val response = holder.client.patch("/api/v1/identite/nfc/revoke")
        val text = response.bodyAsText()
        // Nothing is decoded from the reply; its text is read only so it can be passed to ensureSuccess
        // with the response.
        response.ensureSuccess(text)
    }
}
