package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Body of an incident report on a lease: its type, an optional detail, the description and the urgency. */
@Serializable
data class CorpsSignalementIncident(
    @SerialName("type_incident") val typeIncident: String,
    val detail: String? = null,
    val description: String,
    val urgence: String = "moyen",
)
