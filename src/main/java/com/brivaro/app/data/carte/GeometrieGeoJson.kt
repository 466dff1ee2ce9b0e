package com.brivaro.app.data.carte

import kotlinx.serialization.Serializable

/**
 * Une géométrie GeoJSON : son type et ses coordonnées.
 */
@Serializable
data class GeometrieGeoJson(
    val type: String = "",
    val coordinates: List<List<Double>> = emptyList(),
)
