/*
 * Serializable savings-goal record for one user, holding target and current Long amounts,
 * currency, an optional target date and a stored reached flag.
 */
package com.brivaro.app.domain.finance

import kotlinx.serialization.Serializable

/**
 * When decoding, omitted fields with defaults take them: the current amount becomes zero and the
 * currency becomes GNF.
 */
@Serializable
data class ObjectifEpargne(
    val id: String,
    val userId: String,
    val libelle: String,
    val montantCible: Long,
    val montantActuel: Long = 0,
    val devise: String = "GNF",
    val dateObjectif: String? = null,
    val atteint: Boolean = false,
    val createdAt: String,
    val updatedAt: String? = null
)
