package com.brivaro.app.data.auth

import kotlinx.serialization.Serializable

/** Body of POST /auth/verify-pin. */
@Serializable
internal data class PinVerifyPayload(val pin: String)

/** The backend's answer to a right PIN (a wrong one is refused with 403). */
@Serializable
internal data class PinVerifyResponse(val valide: Boolean)
