/*
 * Requests an OTP for a phone number and decodes the reply into OtpSentResponse, following the
 * same read, check, parse and decode sequence as checkPhone and verifyOtp.
 */
package com.brivaro.app.data.auth

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.domain.auth.OTPRequest
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

/**
 * Demande l'envoi d'un OTP — POST /api/v1/auth/send-otp. Une réponse illisible lève [ApiException].
 */
suspend fun AuthStore.sendOtp(telephone: String, code: String): OtpSentResponse {
    val response = client.request("/api/v1/auth/send-otp") {
        method = HttpMethod.Post
        setBody(OTPRequest(telephone, code))
    }
    val text = response.bodyAsText()
    // The text is read before this call so ensureSuccess receives the body, and decoding starts
    // only after it returns.
    response.ensureSuccess(text)
    val json = JsonCodec.json
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(OtpSentResponse.serializer(), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
