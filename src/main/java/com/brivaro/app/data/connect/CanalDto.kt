/*
 * Holds one channel entry decoded by kotlinx.serialization, with snake_case JSON keys mapped to
 * camelCase properties.
 */
package com.brivaro.app.data.connect

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is required: other absent fields decode to null, and a missing unread_count decodes to
 * zero.
 */
@Serializable
data class CanalDto(
    val id: String,
    val type: String? = null,
    val name: String? = null,
    @SerialName("client_name") val clientName: String? = null,
    @SerialName("peer_name") val peerName: String? = null,
    @SerialName("external_source") val externalSource: String? = null,
    @SerialName("my_role") val myRole: String? = null,
    @SerialName("unread_count") val unreadCount: Int = 0,
    @SerialName("last_message_at") val lastMessageAt: String? = null,
) { val empty: String get() = id } // the conversation's key in its list (app.chat.KeyedEntryItem)
