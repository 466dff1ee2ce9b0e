/*
 * Serializable counters that all default to zero, so fields missing from input decode as 0.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

@Serializable
data class StatistiquesCode(
    val totalFilleuls: Int = 0,
    val bonusTotal: Long = 0L,
    val filleulsActifs: Int = 0
)
