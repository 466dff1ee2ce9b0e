/*
 * Serializable point geometry whose type defaults to "Point" and coordinates to an empty list.
 */
package com.brivaro.app.data.carte

import kotlinx.serialization.Serializable

@Serializable
data class GeometriePoint(
    val type: String = "Point",
    val coordinates: List<Double> = emptyList()
)
