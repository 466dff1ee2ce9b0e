/*
 * Holds one transfer as an immutable serializable record: sent and received amounts with their
 * currencies, exchange rate, fees, total, status, payment and receipt methods, and timestamps.
 */
package com.brivaro.app.domain.diaspora

import kotlinx.serialization.Serializable

/**
 * When decoding, properties that have defaults may be absent and take those defaults; every other
 * property must be present.
 */
@Serializable
data class Transfert(
    val id: String,
    val expediteurId: String,
    val beneficiaireId: String,
    val beneficiaire: Beneficiaire? = null,
    val montantEnvoye: Long,
    val deviseEnvoi: String,
    val montantRecu: Long,
    val deviseReception: String,
    val tauxChange: Double,
    val frais: Long = 0,
    val montantTotal: Long,
    val statut: StatutTransfert = StatutTransfert.INITIE,
    val reference: String,
    val methodePaiement: String,
    val methodeReception: String,
    val motif: String? = null,
    val agentId: String? = null,
    val createdAt: String,
    val updatedAt: String? = null,
    val completedAt: String? = null
)
