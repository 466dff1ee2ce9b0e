/*
 * Serializable payload of encrypted content with its iv, auth tag, key epoch and message type.
 */
package com.brivaro.app.data.connect

import kotlinx.serialization.Serializable

@Serializable
data class EnvoiDto(
    val encryptedContent: String,
    val iv: String,
    val authTag: String,
    val keyEpoch: Int,
    val messageType: String
)
