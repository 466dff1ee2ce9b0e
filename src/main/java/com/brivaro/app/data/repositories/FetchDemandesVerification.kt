/*
 * Fetches the identity verification requests with a GET and decodes the unwrapped reply into a
 * list of DemandeVerification. Unlike the diaspora calls, it extends ApiClientHolder rather than
 * ClientHolder.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

// ============================================================
//  KYC / Verifications
// ============================================================

suspend fun ApiClientHolder.fetchDemandesVerification(): List<DemandeVerification> {
    val response = client.get("/api/v1/identite/demandes")
    val body = response.bodyAsText()
    // The whole body is read before parsing so that ensureSuccess gets both the response and its text.
    response.ensureSuccess(body)
    val json: Json
    val element: JsonElement
    // Parsing has its own try, so a malformed body and a body that fails decoding both end as
    // ApiException, each wrapping the original cause.
    try {
        json = JsonCodec.json
        element = json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    try {
        val data = JsonCodec.unwrap(element, true)
        return json.decodeFromJsonElement(ListSerializer(DemandeVerification.serializer()), data)
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
