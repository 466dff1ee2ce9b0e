package com.brivaro.app.domain.transport

import kotlinx.serialization.Serializable

/** Point de départ ou d'arrivée d'une course commandée. */
@Serializable
data class PointCourse(val latitude: Double, val longitude: Double, val adresse: String)
