/*
 * Serializable records of a two-party price negotiation tied to a context, holding the opening
 * amount, the offers made and an optional final amount.
 */
package com.brivaro.app.domain.misc

import kotlinx.serialization.Serializable

/**
 * Unless given, a negotiation starts in GNF with status en_cours, no offers, and a null final
 * amount and resolution time.
 */
@Serializable
data class Negociation(
    val id: String,
    val initiateurId: String,
    val destinataireId: String,
    val contextType: String,
    val contextId: String,
    val montantInitial: Long,
    val montantFinal: Long? = null,
    val devise: String = "GNF",
    val statut: String = "en_cours",
    val offres: List<OffreNego> = emptyList(),
    val createdAt: String,
    val resolvedAt: String? = null
)

/** An offer of a negotiation: who made it, for how much. */
@Serializable
data class OffreNego(val auteurId: String, val montant: Long)
