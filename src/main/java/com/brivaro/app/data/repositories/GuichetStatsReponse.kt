/*
 * Holds a sales-counter statistics response decoded with kotlinx.serialization, mapping snake_case
 * JSON keys to camelCase properties.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys decode to false, zero or GNF rather than failing.
 */
@Serializable
data class GuichetStatsReponse(
    val ok: Boolean = false,
    @SerialName("total_ventes") val totalVentes: Int = 0,
    @SerialName("total_encaisse") val totalEncaisse: Long = 0,
    @SerialName("total_commissions") val totalCommissions: Long = 0,
    val devise: String = "GNF",
    @SerialName("ventes_jour") val ventesJour: Int = 0,
)
