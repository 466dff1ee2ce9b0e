/*
 * Describes one collaboration linking an influenceurId to a businessId as an immutable value that
 * kotlinx.serialization can encode and decode.
 */
package com.brivaro.app.domain.misc

import kotlinx.serialization.Serializable

/**
 * Input may leave out fields that have defaults, and they then take those values. Dates stay plain
 * strings that are never parsed or checked.
 */
@Serializable
data class Collaboration(
    val id: String,
    val influenceurId: String,
    val businessId: String,
    val titre: String,
    val description: String? = null,
    val remuneration: Long = 0,
    val devise: String = "GNF",
    val statut: String = "en_attente",
    val dateDebut: String? = null,
    val dateFin: String? = null,
    val createdAt: String,
)
