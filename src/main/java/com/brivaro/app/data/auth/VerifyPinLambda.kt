/*
 * Posts the PIN to the verify-pin endpoint with the AuthStore's HTTP client and decodes the reply
 * into a PinVerifyResponse. As a suspend function object, it does nothing until it is invoked. Any
 * JSON failure is rethrown as an ApiException.
 */
package com.brivaro.app.data.auth

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.Json

internal class VerifyPinLambda(
    private val repository: AuthStore,
    private val pin: String,
) : suspend () -> PinVerifyResponse {
    override suspend fun invoke(): PinVerifyResponse {
        val client = repository.httpClient
        val response: HttpResponse = client.post("/api/v1/auth/verify-pin") {
            setBody(PinVerifyPayload(pin))
        }
        val text: String = response.bodyAsText()
        // This check runs before any JSON is parsed, so a failed response never reaches the
        // decoder.
        ensureSuccess(response, text)
        val format: Json = JsonCodec.format
        val element = try {
            format.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            val element1 = JsonCodec.normalize(element, true)
            format.decodeFromJsonElement(PinVerifyResponse.serializer(), element1)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
