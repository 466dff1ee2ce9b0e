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
    val libelle: String? = null,
    /** Street address of the point, as rides name their pick-up and drop-off. */
    val adresse: String? = null,
    /** Display name of a chosen place, as the map names its destination. */
    val label: String? = null,
)
