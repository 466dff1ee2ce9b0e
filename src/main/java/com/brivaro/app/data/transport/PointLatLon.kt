package com.brivaro.app.data.transport

import kotlinx.serialization.Serializable

/**
 * Serializable pair of doubles holding a latitude and a longitude.
 */
@Serializable
data class PointLatLon(
    val latitude: Double,
    val longitude: Double,
)
