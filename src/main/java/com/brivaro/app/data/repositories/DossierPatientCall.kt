/*
 * Fetches one patient dossier with a GET and decodes it into DossierPatientLu. The body is read as
 * text before ensureSuccess, so that check receives it and the same string is parsed afterwards.
 * JSON parse failures and decode failures both become an ApiException that wraps the cause.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

internal class DossierPatientCall(
    private val repository: HttpClientConfig2,
    private val patientId: String,
) {
    suspend operator fun invoke(): DossierPatientLu {
        val response = repository.httpClient
            .get("/api/v1/sante/praticien/dossier/{patientId}".replace("{patientId}", patientId))
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            json.decodeFromJsonElement(DossierPatientLu.serializer(), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
