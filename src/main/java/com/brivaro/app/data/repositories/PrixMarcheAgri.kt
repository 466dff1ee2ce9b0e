/*
 * Serializable per-kg price record, with currency defaulting to "GNF" and price to 0.0.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

@Serializable
data class PrixMarcheAgri(
    val culture: String? = null,
    val prixKg: Double = 0.0,
    val devise: String = "GNF",
    val date: String? = null
)
