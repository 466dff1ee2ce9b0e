package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A step of a mission, with the amount paid when it is validated. */
@Serializable
data class EtapeMission(
    val id: String,
    val titre: String,
    val montant: Long = 0,
    val statut: String = "en_attente",
    @SerialName("sequestre_le") val sequestreLe: String? = null,
    @SerialName("libere_le") val libereLe: String? = null,
)
