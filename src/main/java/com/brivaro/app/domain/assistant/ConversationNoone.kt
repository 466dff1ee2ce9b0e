package com.brivaro.app.domain.assistant

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A conversation with Noone, as `GET /assistant/conversations` lists it. */
@Serializable
data class ConversationNoone(
    val id: String,
    val messages: Int = 0,
    @SerialName("dernier_message") val dernierMessage: String? = null,
)
