/*
 * Serializable FeatureCollection of TraitLieu features; the defaults give an empty collection.
 */
package com.brivaro.app.data.carte

import kotlinx.serialization.Serializable

@Serializable
data class CollectionLieux(
    val type: String = "FeatureCollection",
    val features: List<TraitLieu> = emptyList(),
)
