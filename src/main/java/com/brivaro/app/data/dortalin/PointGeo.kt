/*
 * Serializable point shaped like a GeoJSON Point: a type tag plus a coordinate list.
 */
package com.brivaro.app.data.dortalin

import kotlinx.serialization.Serializable

/**
 * Decoding an empty object gives type "Point" with an empty coordinates list.
 */
@Serializable
data class PointGeo(val type: String = "Point", val coordinates: List<Double> = emptyList())
