/*
 * Serializable contact record; JSON fields with defaults below may be absent, so only id, nom and
 * telephone are required.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContactUrgence(
    val id: String,
    val nom: String,
    val telephone: String,
    val relation: String? = null,
    val priorite: Int = 1,
    @SerialName("notifier_auto") val notifierAuto: Boolean = true,
    @SerialName("created_at") val createdAt: String? = null
)
