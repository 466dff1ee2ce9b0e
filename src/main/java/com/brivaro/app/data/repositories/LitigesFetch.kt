/*
 * Downloads the dispute list with one GET, reads the body as text and passes it with the response
 * to w_2.y before any parsing.
 */
package com.brivaro.app.data.repositories

import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
import com.brivaro.app.domain.escrow.Litige
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import app.network.ApiException
import network.JsonCodec

/** Fetches the dispute list via the shared JSON codec. */
class LitigesFetch(private val apiHolder: HttpClientHolder3) {
    suspend fun fetch(): List<Litige> {
        val response = apiHolder.httpClient.get("/api/v1/escrow/litiges")
        val body = response.bodyAsText()
        w_2.y(response, body)
        val format = JsonCodec.format
        // Errors thrown by the request or by w_2.y are not wrapped; only JSON parsing and decoding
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
