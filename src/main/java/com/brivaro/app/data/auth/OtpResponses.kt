package com.brivaro.app.data.auth

import kotlinx.serialization.Serializable

/** Answer of POST /auth/send-otp. */
@Serializable
data class OtpSentResponse(val envoye: Boolean, val telephone: String? = null)

/** Answer of POST /auth/verify-otp. */
@Serializable
data class OtpVerifiedResponse(val verifie: Boolean, val telephone: String? = null)
