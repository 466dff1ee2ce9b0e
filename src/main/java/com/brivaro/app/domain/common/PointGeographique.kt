package com.brivaro.app.domain.common

import kotlinx.serialization.Serializable

/**
 * Decoding fails without latitude or longitude; other fields fall back to null.
 */
@Serializable
data class PointGeographique(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double? = null,
    val precision: Double? = null,
    val libelle: String? = null
)
