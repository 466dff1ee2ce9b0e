package com.brivaro.app.data.repositories

import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

suspend fun SanteRepository.submitConsultationAvis(
    consultationId: String,
    note: Int,
    commentaire: String
) {
    safeApiCall {
        val response = httpClient.post(
            "/api/v1/sante/consultations/{id}/avis".replace("{id}", consultationId)
        ) {
            setBody(AvisRequete(note, commentaire))
        }
        // The reply is never decoded. Its text is read only so it can be passed, with the
        // response, to w_2.y.
        val body = response.bodyAsText()
        w_2.y(response, body)
    }
}
