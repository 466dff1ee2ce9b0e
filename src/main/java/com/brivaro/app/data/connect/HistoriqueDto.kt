package com.brivaro.app.data.connect

import kotlinx.serialization.Serializable

/** GET /api/messages/{id}: the conversation's encrypted messages, oldest first. */
@Serializable
data class HistoriqueDto(val messages: List<MessageDto> = emptyList())
