package com.brivaro.app.data.transport

import kotlinx.serialization.Serializable

/**
 * Estimation du prix d'une course, exprimée par défaut en francs guinéens (GNF).
 */
@Serializable
data class EstimationCourse(
    val distanceKm: Double,
    val dureeMin: Double,
    val prix: Long,
    val devise: String = "GNF",
    val detail: List<DetailTarif> = emptyList(),
    /** true si le routage était indisponible pour cette estimation. */
    val routageIndisponible: Boolean = false,
)
