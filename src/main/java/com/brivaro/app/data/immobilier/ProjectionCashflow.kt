package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Projection du cashflow pour une année.
 */
@Serializable
data class ProjectionCashflow(
    val annee: Int = 0,
    val revenu: Double = 0.0,
    val depenses: Double = 0.0,
    val cashflow: Double = 0.0,
    @SerialName("cashflow_cumule") val cashflowCumule: Double = 0.0
)
