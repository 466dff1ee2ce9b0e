package com.brivaro.app.domain.auth

import kotlinx.serialization.Serializable

/** Body of POST /auth/login: the phone (or e-mail) with its password, or a PIN instead. */
@Serializable
data class LoginRequest(
    val identifier: String,
    val password: String?,
    val pin: String?,
)
