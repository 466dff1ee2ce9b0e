/*
 * Fetches the fidelite programme with a GET and passes the status and raw body to ensureSuccess.
 * It then parses the text as JSON, unwraps it and decodes one FideliteProgramme.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

class FetchFidelite(private val client: FideliteApiClient) {
    suspend operator fun invoke(): FideliteProgramme {
        val httpClient = client.httpClient
        val response = httpClient.get("/api/v1/services/fidelite")
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        // A malformed body and a JSON shape that does not fit FideliteProgramme both surface as
        // ApiException.
        return try {
            json.decodeFromJsonElement(FideliteProgramme.serializer(), JsonCodec.unwrap(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
