/*
 * Holds a vehicle type with departure and arrival points as one serializable value.
 */
package com.brivaro.app.data.transport

import com.brivaro.app.domain.transport.TypeVehicule
import kotlinx.serialization.Serializable

/**
 * Private, so only this file can build it.
 */
@Serializable
private data class EstimationRequest(
    val typeVehicule: TypeVehicule,
    val depart: PointLatLon,
    val arrivee: PointLatLon,
)
