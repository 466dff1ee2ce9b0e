package com.brivaro.app.domain.auth

import kotlinx.serialization.Serializable

/** A signed-in session: the tokens the backend issued and the user they belong to. */
@Serializable
data class LoginResponse(
    val accessToken: String,
    val refreshToken: String? = null,
    val user: User,
)
