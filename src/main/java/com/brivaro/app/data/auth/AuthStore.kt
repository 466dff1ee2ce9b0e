/*
 * Runs password, registration, face-image and key-signature sign-in, plus logout. Each call builds
 * a request object from this store so the request can reach the shared HttpClient. Every sign-in
 * call passes its result to saveSession and then returns that result unchanged. Logout clears the
 * stored tokens whether or not the server call succeeded.
 */
package com.brivaro.app.data.auth

import app.api.execute
import app.mapping.JwtDecoder
import app.network.ApiResult
import app.network.safeApiCall
import app.support.toInternationalPhone
import com.brivaro.app.core.auth.AuthManager
import com.brivaro.app.core.auth.AuthManager2
import com.brivaro.app.domain.auth.LoginResponse
import com.brivaro.app.domain.auth.RegisterRequest
import io.ktor.client.HttpClient

class AuthStore(
    val httpClient: HttpClient,
    private val tokenManager: AuthManager,
    private val sessionManager: AuthManager2,
) {
    /** The same client, under the name some calls read it by. */
    val client: HttpClient get() = httpClient

    suspend fun register(payload: RegisterRequest): ApiResult<LoginResponse> {
        val result = Registerrequest(this, payload).execute()
        saveSession(result)
        return result
    }

    suspend fun login(email: String, password: String): ApiResult<LoginResponse> {
        val result = Loginrequest(this, email, password).execute()
        saveSession(result)
        return result
    }

    /**
     * Signs in with the phone alone, once its SMS code has been checked (POST /auth/verify-otp):
     * POST /auth/login with neither password nor PIN.
     */
    suspend fun loginByCode(phone: String): ApiResult<LoginResponse> {
        val result = safeApiCall { LoginBlock(phone, null) }
        saveSession(result)
        return result
    }

    /** A client's sign-in: POST /auth/login with its password or its PIN. */
    suspend fun loginCustomer(identifier: String, password: String?, pin: String?): ApiResult<LoginResponse> {
        val result = safeApiCall { LoginBlock(identifier, password, pin) }
        saveSession(result)
        return result
    }

    /** An artisan signs in as anyone does, with the password. */
    suspend fun loginArtisan(identifier: String, password: String): ApiResult<LoginResponse> = login(identifier, password)

    /** The phone number of the sign-in in progress put in its international form (+224…), when it is a valid one. */
    suspend fun redressePendingPhone() {
        sessionManager.pending = sessionManager.pending?.let { toInternationalPhone(it) ?: it }
    }

    suspend fun loginWithFace(image: String): ApiResult<LoginResponse> {
        val result = Faceloginrequest(this, image).execute()
        saveSession(result)
        return result
    }

    suspend fun logout(): ApiResult<Unit> {
        val result = Logoutrequest(this).execute()
        // This runs even when the result is a failure, so the local tokens are always dropped.
        tokenManager.closeTokens()
        return result
    }

    suspend fun loginWithKey(
        did: String,
        challengeId: String,
        signature: String,
    ): ApiResult<LoginResponse> {
        val result = Key_login(this, did, challengeId, signature).execute()
        saveSession(result)
        return result
    }

    // The user id is the "sub" claim of the stored access token.
    fun currentUserId(): String? {
        val token = tokenManager.readAccessToken()
        // With no stored token, this returns null without decoding anything.
        return token?.let { JwtDecoder.getClaim(it, "sub") }
    }

    /**
     * Only a Success stores the new tokens and clears pending. A failure leaves both as they were.
     */
    private fun saveSession(result: ApiResult<LoginResponse>) {
        if (result is ApiResult.Success) {
            val data = result.data
            tokenManager.storeTokens(data.accessToken, data.refreshToken)
            sessionManager.pending = null
        }
    }
}
