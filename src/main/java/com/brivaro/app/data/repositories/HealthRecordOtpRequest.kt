/*
 * Checks a patient's OTP code with a POST whose body holds patient_id and code. The response text
 * then passes through ensureSuccess and is parsed, normalized and decoded into ConsentementOuvert.
 */
package com.brivaro.app.data.repositories

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.decodeFromJsonElement

/**
 * Vérifie le code OTP fourni par le patient.
 */
suspend fun healthRecordOtp(repository: HttpClientHolderAlt, patientId: String, code: String): ConsentementOuvert {
    val response: HttpResponse = repository.httpClient
            .post("/api/v1/sante/carnet/verifier-otp") {
                // The body is a plain Map, so how it is encoded depends on the client's body
                // serialization setup.
                setBody(mapOf("patient_id" to patientId, "code" to code))
            }
    val raw = response.bodyAsText()
    response.ensureSuccess(raw)
    val el = try { JsonCodec.format.parseToJsonElement(raw) } catch (e: Exception) { throw ApiException(e) }
    return try { JsonCodec.format.decodeFromJsonElement<ConsentementOuvert>(JsonCodec.normalize(el, true)) } catch (e: Exception) { throw ApiException(e) }
}
