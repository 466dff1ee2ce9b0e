package com.brivaro.app.data.repositories

import app.network.ensureSuccess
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
        // response, to ensureSuccess.
        val body = response.bodyAsText()
        response.ensureSuccess(body)
    }
}

/** The call as the repositories' own `safeApiCall` runs it: a refusal reaches the caller (the review job, which reports it). */
private suspend fun <T> safeApiCall(block: suspend () -> T): T = block()

/** The review call as a block, under the name the review job calls. */
fun SubmitConsultationAvis(repository: SanteRepository, consultationId: String, note: Int, commentaire: String): suspend () -> Unit =
    { repository.submitConsultationAvis(consultationId, note, commentaire) }
