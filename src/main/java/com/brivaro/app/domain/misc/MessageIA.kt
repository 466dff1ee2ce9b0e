/*
 * Carries one conversation message, with its role and text, through kotlinx serialization; missing
 * token and latency fields decode as null.
 */
package com.brivaro.app.domain.misc

import kotlinx.serialization.Serializable

@Serializable
data class MessageIA(
    val id: String,
    val conversationId: String,
    val role: RoleIA,
    val contenu: String,
    val tokensUtilises: Int? = null,
    val latenceMs: Int? = null,
    val createdAt: String,
)
