/*
 * Serializable simulation request; dureeMois is sent as duree_mois, and motif defaults to null.
 */
package com.brivaro.app.data.finance

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SimulationRequest(
    val type: String,
    val montant: Long,
    @SerialName("duree_mois") val dureeMois: Int,
    val motif: String? = null,
)
