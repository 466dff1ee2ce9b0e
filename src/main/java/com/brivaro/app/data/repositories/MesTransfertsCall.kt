/*
 * Fetches one page of diaspora transfers with a GET that carries page and limit as query
 * parameters, and returns them as a list of TransfertDiaspora. ensureSuccess runs first, then
 * parsing, JsonCodec normalization and decoding, with failures in those last steps wrapped in
 * ApiException.
 */
package com.brivaro.app.data.repositories

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer

/** GET /api/v1/diaspora/mes-transferts */
internal class MesTransfertsCall(
    private val holder: ClientHolder,
    private val page: Int,
    private val limit: Int,
) {
    suspend operator fun invoke(): List<TransfertDiaspora> {
        val response = holder.client.get("/api/v1/diaspora/mes-transferts") {
            // Both values are sent exactly as given, with no range check here: page 2 and limit 20
            // give ?page=2&limit=20.
            parameter("page", page)
            parameter("limit", limit)
        }
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        try {
            val normalized = JsonCodec.normalize(element, true)
            return json.decodeFromJsonElement(ListSerializer(TransfertDiaspora.serializer()), normalized)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
