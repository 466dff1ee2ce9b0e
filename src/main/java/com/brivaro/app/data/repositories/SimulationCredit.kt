package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

/**
 * Résultat d'une simulation de crédit.
 * La devise vaut "GNF" par défaut.
 */
@Serializable
data class SimulationCredit(
    val mensualite: Long,
    val coutTotal: Long,
    val tauxAnnuel: Double,
    val devise: String = "GNF",
)
