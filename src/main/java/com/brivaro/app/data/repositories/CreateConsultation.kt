/*
 * Posts a new health consultation for a doctor id, mode and reason, then turns the JSON reply into
 * a ConsultationSante.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec
import app.network.ApiResult
import app.network.safeApiCall

suspend fun SanteRepository.createConsultation(
    medecinId: String,
    mode: String,
    motif: String,
    pin: String? = null
): ApiResult<ConsultationSante> {
    return safeApiCall {
        val response = httpClient.post("/api/v1/sante/consultations") {
            setBody(buildMap {
                put("medecin_id", medecinId)
                put("mode", mode)
                put("motif", motif)
                // The pin key is added only when a pin is given. With pin = null the body holds
                // just medecin_id, mode and motif, not a pin set to null.
                pin?.let { put("pin", it) }
            })
        }
        // The reply is read once as text because the same string is needed by ensureSuccess and by
        // the parser.
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        val element = try {
            JsonCodec.jsonFormat.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        try {
            JsonCodec.jsonFormat.decodeFromJsonElement(
                ConsultationSante.serializer(),
                JsonCodec.prepareElement(element, true)
            )
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
