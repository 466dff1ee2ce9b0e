package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Résultat d'une simulation de trésorerie : la synthèse et la projection de chaque année. */
@Serializable
data class SimulationCashflow(
    val resume: Resume = Resume(),
    val projections: List<ProjectionCashflow> = emptyList(),
) {
    /** [breakEvenYear] : première année où le cumul devient positif, null s'il ne l'est jamais. */
    @Serializable
    data class Resume(
        @SerialName("total_cashflow") val totalCashflow: Double = 0.0,
        @SerialName("break_even_year") val breakEvenYear: Int? = null,
    )
}
