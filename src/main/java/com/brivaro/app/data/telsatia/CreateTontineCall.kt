/*
 * Posts the creation request as the body, reads the whole reply as text, checks its status, then
 * decodes the normalized JSON into the created Telsatia.
 */
package com.brivaro.app.data.telsatia

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.domain.telsatia.Telsatia
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

/** POST /tontines: creates a telsatia ([CreerTelsatiaRequest]) whose first member is the user. */
suspend fun createTontine(client: HttpClient, request: CreerTelsatiaRequest): Telsatia {
    val response = client.post("/api/v1/tontines") { setBody(request) }
    val text = response.bodyAsText()
    // The status is checked before decoding, so an error reply goes through ensureSuccess instead
    // of being parsed as a Telsatia.
    response.ensureSuccess(text)
    return try {
        JsonCodec.json.decodeFromJsonElement(Telsatia.serializer(), JsonCodec.normalize(JsonCodec.json.parseToJsonElement(text), true))
    } catch (e: Exception) {
        // Parse and shape errors are wrapped in ApiException, so callers handle a single failure
        // type.
        throw ApiException(e)
    }
}
