package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An SOS alert raised by the user and the emergency contacts it reached. */
@Serializable
data class AlerteUrgence(
    val id: String,
    val type: String,
    val statut: String = "active",
    val adresse: String? = null,
    @SerialName("contacts_notifies") val contactsNotifies: List<ContactNotifie> = emptyList(),
    @SerialName("created_at") val createdAt: String? = null,
)

/** GET /api/v1/sos/alertes. */
@Serializable
data class AlertesUrgenceReponse(val alertes: List<AlerteUrgence> = emptyList())

/** POST /api/v1/sos/alertes/{id}/resoudre. */
@Serializable
data class AlerteResolueReponse(val id: String, val statut: String)
