package com.brivaro.app.data.livres

import kotlinx.serialization.Serializable

/**
 * Decoding fails if any field but fenvanor is missing; a missing fenvanor becomes null.
 */
@Serializable
data class PrixLivre(
    val montant: Double,
    val devise: String,
    val fenvanor: Int? = null,
    val zoneId: String,
    val libelle: String
)
