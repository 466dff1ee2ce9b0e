/*
 * Serializable GeoJSON FeatureCollection; the defaults give an empty collection of TraitGeoJson
 * features.
 */
package com.brivaro.app.data.carte

import kotlinx.serialization.Serializable

@Serializable
data class CollectionGeoJson(
    val type: String = "FeatureCollection",
    val features: List<TraitGeoJson> = emptyList(),
)
