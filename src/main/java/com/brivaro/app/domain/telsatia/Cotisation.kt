/*
 * Holds one serializable contribution record tying a member and a user to a telsatia.
 */
package com.brivaro.app.domain.telsatia

import kotlinx.serialization.Serializable

/**
 * Only statut, methodePaiement, referenceTransaction and payeeAt have defaults, so every other
 * field must be supplied when constructing or decoding.
 */
@Serializable
data class Cotisation(
    val id: String,
    val telsatiaId: String,
    val membreId: String,
    val userId: String,
    val montant: Long,
    val cycle: Int,
    val statut: String = "en_attente",
    val methodePaiement: String? = null,
    val referenceTransaction: String? = null,
    val dateEcheance: String,
    val payeeAt: String? = null,
    val createdAt: String,
)
