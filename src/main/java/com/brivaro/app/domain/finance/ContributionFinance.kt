/*
 * Defines a serializable contribution record with amount, cycle, due date and payment status.
 */
package com.brivaro.app.domain.finance

import kotlinx.serialization.Serializable

/**
 * Because payeeAt and statut have defaults, decoding accepts input that omits them.
 */
@Serializable
data class ContributionFinance(
    val id: String,
    val userId: String,
    val activationId: String,
    val montant: Long,
    val cycle: Int,
    val dateEcheance: String,
    val payeeAt: String? = null,
    val statut: String = "en_attente",
    val createdAt: String
)
