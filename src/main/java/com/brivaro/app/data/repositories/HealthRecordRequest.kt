package com.brivaro.app.data.repositories

import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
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
    // The body is read only to pass to w_2.y; nothing is parsed, so an empty response body is
    // accepted.
    val raw = response.bodyAsText()
    w_2.y(response, raw)
    return Unit
}
