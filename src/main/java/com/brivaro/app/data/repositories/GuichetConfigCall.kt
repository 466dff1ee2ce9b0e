/*
 * Loads the guichet configuration with a GET and decodes the checked body into
 * GuichetConfigReponse, returning the whole object rather than one field of it.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

class GuichetConfigCall(
    private val api: GuichetApiClient,
) {
    suspend operator fun invoke(): GuichetConfigReponse {
        val structural = api.httpClient.get("/api/v1/money/guichet/config")
        // The text is read before ensureSuccess so that one string serves both the check and the
        // JSON parse.
        val body = structural.bodyAsText()
        structural.ensureSuccess(body)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            json.decodeFromJsonElement(GuichetConfigReponse.serializer(), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
