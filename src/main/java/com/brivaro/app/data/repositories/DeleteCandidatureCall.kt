package com.brivaro.app.data.repositories

import app.network.ensureSuccess
import io.ktor.client.request.delete
import io.ktor.client.statement.bodyAsText

class DeleteCandidatureCall(
    private val repository: HttpClientWrapper,
    private val id: String,
) {
    /**
     * The response body is read and passed to ensureSuccess, then discarded. Nothing is decoded.
     */
    suspend operator fun invoke() {
        val structural = repository.httpClient.delete("/api/v1/missions/candidatures/{id}".replace("{id}", id))
        val body = structural.bodyAsText()
        structural.ensureSuccess(body)
    }
}
