/*
 * Fetches health consultations with a GET, optionally capped by a limit query parameter, and
 * decodes the normalized JSON array into a list of ConsultationSante. The body is read before the
 * status check, and any parse or decode error is wrapped in ApiException.
 */
package com.brivaro.app.data.repositories

import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * Liste les consultations de santé.
 */
public suspend fun ApiClientHolderAlt.listConsultations(limite: Int?): List<ConsultationSante> {
    val client = this.httpClient
    val response = client.get("/api/v1/sante/consultations") {
        // A null limite sends no limit parameter at all, while 10 adds limit=10 to the query.
        limite?.let {
            parameter("limit", it)
        }
    }
    val text = response.bodyAsText()
    response.ensureSuccess(text)
    val json: Json
    val element: JsonElement
    try {
        json = JsonCodec.json
        element = json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    try {
        val normalized = JsonCodec.normalize(element, true)
        // The reply must be a JSON array, and each element is decoded as one ConsultationSante.
        return json.decodeFromJsonElement(ListSerializer(ConsultationSante.serializer()), normalized)
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
