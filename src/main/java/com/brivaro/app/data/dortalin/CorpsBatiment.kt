/*
 * Serializable payload describing a building by name, level span and ground footprint polygon.
 */
package com.brivaro.app.data.dortalin

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Level fields read and write the snake_case keys niveau_min and niveau_max.
 */
@Serializable
data class CorpsBatiment(
    val nom: String,
    @SerialName("niveau_min") val niveauMin: Int,
    @SerialName("niveau_max") val niveauMax: Int,
    val emprise: com.brivaro.app.data.dortalin.PolygoneGeo,
)
