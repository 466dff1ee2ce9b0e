/*
 * Submits the phone number, OTP code and PIN, and decodes the server reply into
 * OtpVerifiedResponse.
 */
package com.brivaro.app.data.auth

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.domain.auth.OTPVerifyRequest
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

/**
 * Valide l'OTP — POST /api/v1/auth/verify-otp. Une réponse illisible lève [ApiException].
 */
suspend fun AuthStore.verifyOtp(telephone: String, code: String, pin: String): OtpVerifiedResponse {
    val response = client.request("/api/v1/auth/verify-otp") {
        method = HttpMethod.Post
        // The arguments are passed positionally, in the same order as this function's parameters.
        setBody(OTPVerifyRequest(telephone, code, pin))
    }
    val text = response.bodyAsText()
    response.ensureSuccess(text)
    val json = JsonCodec.json
    // Parsing is kept apart from decoding, so both an invalid JSON body and JSON of the wrong
    // shape surface as ApiException with the underlying cause attached.
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(OtpVerifiedResponse.serializer(), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
