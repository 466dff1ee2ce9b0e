package com.brivaro.app.domain.auth

import kotlinx.serialization.Serializable

/** Body of POST /auth/register, the last step of the registration wizard. */
@Serializable
data class RegisterRequest(
    val telephone: String,
    val prenom: String,
    val nom: String,
    val email: String? = null,
    val genre: String,
    val dateNaissance: String,
    val localite: String? = null,
    val codePin: String,
)
