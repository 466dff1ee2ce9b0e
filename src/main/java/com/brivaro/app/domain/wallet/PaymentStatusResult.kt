package com.brivaro.app.domain.wallet

import kotlinx.serialization.Serializable

/**
 * ═══════════════════════════════════════════════════════════════
 * RÉSULTAT DE STATUT DE PAIEMENT
 * ═══════════════════════════════════════════════════════════════
 */
@Serializable
data class PaymentStatusResult(
    val reference: String,
    val statut: StatutTransaction,
    val montant: Long,
    val devise: String = "GNF",
    val createdAt: String,
    val updatedAt: String? = null,
    val message: String? = null
)
