package com.brivaro.app.data.marketplace

import kotlinx.serialization.Serializable

/**
 * Amounts are Long counts in devise; fields with defaults may be absent when decoding, the rest
 * are required.
 */
@Serializable
data class DevisCommande(
    val sousTotal: Long,
    val fraisLivraison: Long,
    val commission: Long,
    val remise: Long = 0,
    val total: Long,
    val devise: String = "GNF",
    val approximatif: Boolean = false,
    val codePromoApplique: Boolean = false,
    val parBoutique: List<DevisBoutique> = emptyList()
) {
    /** True quand au moins une boutique du devis passe par le réseau. */
    val parLeReseau: Boolean get() = parBoutique.any { it.reseau }
}
