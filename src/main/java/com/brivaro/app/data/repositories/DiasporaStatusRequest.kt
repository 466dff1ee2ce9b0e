/*
 * Fetches the diaspora statut and decodes it into a StatutDiaspora. The body text is read once,
 * passed with the response to w_2.y, then parsed, unwrapped and decoded.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import app.network.ApiException
import network.JsonCodec

class DiasporaStatusRequest(private val repository: ClientHolder) {
    suspend fun send(): StatutDiaspora {
        val httpClient = repository.httpClient
        val json = JsonCodec.JsonCodec
        val builder = com.google.android.gms.internal.mlkit_vision_face_bundled.w_2.i("/api/v1/diaspora/statut")
        val response = org.bouncycastle.crypto.generators.a_2.c(HttpMethod.Companion, builder, builder, httpClient).execute()
        val body = response.bodyAsText()
        com.google.android.gms.internal.mlkit_vision_face_bundled.w_2.y(response, body)
        try {
            // The parsed element goes through JsonCodec.unwrap with true before it is decoded into
            // StatutDiaspora.
            return json.decodeFromJsonElement(StatutDiaspora.serializer(), JsonCodec.unwrap(json.parseToJsonElement(body), true))
        } catch (exception: Exception) {
            // Only parse and decode failures are wrapped here; errors from execute or w_2.y
            // propagate unchanged.
            throw ApiException(exception)
        }
    }
}
