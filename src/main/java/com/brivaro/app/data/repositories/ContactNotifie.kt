/*
 * Serializable contact record with id, name, phone and an optional notification time.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContactNotifie(
    val id: String,
    val nom: String,
    val telephone: String,
    @SerialName("notifie_at") val notifieAt: String? = null
)
