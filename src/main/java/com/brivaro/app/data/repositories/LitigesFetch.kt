/*
 * Downloads the dispute list with one GET, reads the body as text and passes it with the response
 * to ensureSuccess before any parsing.
 */
package com.brivaro.app.data.repositories

import com.brivaro.app.domain.escrow.Litige
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

/** Fetches the dispute list via the shared JSON codec. */
class LitigesFetch(private val apiHolder: HttpClientHolder3) {
    suspend fun fetch(): List<Litige> {
        val response = apiHolder.httpClient.get("/api/v1/escrow/litiges")
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        val format = JsonCodec.format
        // Errors thrown by the request or by ensureSuccess are not wrapped; only JSON parsing and decoding
        // failures become ApiException.
        val element = try {
            format.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            // The normalized element is decoded as a list, so an empty array yields an empty list.
            format.decodeFromJsonElement(ListSerializer(Litige.serializer()), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
