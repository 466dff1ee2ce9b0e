package com.brivaro.app.data.carte

import kotlinx.serialization.Serializable

/**
 * Une étape (navigation turn-by-turn).
 */
@Serializable
data class EtapeMaps(
    val instruction: String = "",
    val distance: Double = 0.0,
    val duration: Double = 0.0,
    val location: List<Double> = emptyList(),
)
