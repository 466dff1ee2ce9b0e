package com.brivaro.app.domain.logistics

import kotlinx.serialization.Serializable

/** Agrégation des avis. */
@Serializable
data class StatsAvis(
    val total: Int = 0,
    val moyenne: Double? = null,
)
