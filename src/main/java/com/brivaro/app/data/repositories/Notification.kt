/*
 * Serializable notification in which the JSON keys lue, action_url and created_at map to lu, lien
 * and createdAt. Read state, link, icon and actions take defaults when they are absent.
 */
package com.brivaro.app.data.repositories

import com.brivaro.app.domain.liens.ActionNotification
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Notification(
    val id: String, val type: String, val titre: String, val message: String,
    @SerialName("lue") val lu: Boolean = false, @SerialName("action_url") val lien: String? = null,
    val icone: String? = null, @SerialName("created_at") val createdAt: String,
    val actions: List<ActionNotification> = emptyList(),
)
