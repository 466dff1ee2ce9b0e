package com.brivaro.app.data.repositories

import app.network.ensureSuccess
import io.ktor.client.request.delete
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText

/**
 * Supprime un carnet.
 */
suspend fun healthRecord(repository: HttpClientHolderAlt, carnetId: String): kotlin.Unit {
    val response: HttpResponse = repository.httpClient
            .delete("/api/v1/sante/carnet/{id}".replace("{id}", carnetId)) {
                
            }
    // The body is read only to pass to ensureSuccess; nothing is parsed, so an empty response body is
    // accepted.
    val raw = response.bodyAsText()
    response.ensureSuccess(raw)
    return Unit
}
