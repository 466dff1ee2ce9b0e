/*
 * Represents one credit application as a serializable record holding amount, term in months,
 * status, score, documents and string timestamps.
 */
package com.brivaro.app.domain.finance

import kotlinx.serialization.Serializable

/**
 * Only id, userId, produitId, montant, dureesMois and createdAt lack defaults, so a new request
 * starts EN_ATTENTE with no score, documents or notes.
 */
@Serializable
data class DemandeCredit(
    val id: String,
    val userId: String,
    val produitId: String,
    val montant: Long,
    val dureesMois: Int,
    val objectif: String? = null,
    val statut: StatutCredit = StatutCredit.EN_ATTENTE,
    val scoreCredit: Int? = null,
    val documents: List<String> = emptyList(),
    val notesAnalyste: String? = null,
    val createdAt: String,
    val updatedAt: String? = null,
    val approuveAt: String? = null,
    val decaisseAt: String? = null,
)
