/*
 * Holds a named place with an optional type and a distance, read from serialized data.
 */
package com.brivaro.app.data.carte

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys decode to an empty name, a null type and a zero distance; the distance comes from
 * the "distance_m" key.
 */
@Serializable
data class RepereLieu(
    val nom: String = "",
    val type: String? = null,
    @SerialName("distance_m") val distanceMetres: Double = 0.0,
)
