package com.brivaro.app.data.repositories

import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
import io.ktor.client.request.delete
import io.ktor.client.statement.bodyAsText

class DeleteCandidatureCall(
    private val repository: HttpClientWrapper,
    private val id: String,
) {
    /**
     * The response body is read and passed to w_2.y, then discarded. Nothing is decoded.
     */
    suspend operator fun invoke() {
        val structural = repository.httpClient.delete("/api/v1/missions/candidatures/{id}".replace("{id}", id))
        val body = structural.bodyAsText()
        w_2.y(structural, body)
    }
}
