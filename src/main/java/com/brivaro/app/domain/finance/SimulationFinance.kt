package com.brivaro.app.domain.finance

import kotlinx.serialization.Serializable

/**
 * Résultat d'une simulation produit financier.
 */
@Serializable
data class SimulationFinance(
    val produitId: String,
    val montant: Long,
    val dureesMois: Int,
    val mensualite: Long,
    val totalRembourse: Long,
    val totalProfit: Long,
    val tauxEffectif: Double,
    val devise: String = "GNF",
    /** Détail de l'échéancier. */
    val echeancier: List<LigneEcheancier> = emptyList(),
)
