package com.brivaro.app.data.connect

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ─── Connect (messagerie chiffrée) ────────────────────────────────────────

@Serializable
data class MessageDto(
    val id: String,
    @SerialName("sender_id") val senderId: String,
    val type: String = "texte",
    @SerialName("encrypted_content") val encryptedContent: String,
    val iv: String,
    @SerialName("auth_tag") val authTag: String,
    @SerialName("key_epoch") val keyEpoch: Int = 0,
    @SerialName("created_at") val createdAt: String,
    @SerialName("sender_name") val senderName: String? = null,
)
