package com.brivaro.app.domain.messaging

import kotlinx.serialization.Serializable

/** Famille Messagerie */
@Serializable
data class TypingUser(
    val userId: String,
    val nom: String? = null,
    val typingAt: String
)
