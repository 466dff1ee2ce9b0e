package com.brivaro.app.domain.transport

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Position GPS du véhicule.
 */
@Serializable
data class PositionVehicule(
    val latitude: Double,
    val longitude: Double,
    val cap: Double? = null,

    @SerialName("vitesse_kmh")
    val vitesseKmh: Double? = null,

    val horodatage: String? = null,
)
