/*
 * Serializable mediation proposal: a decision string, the buyer's percentage and a justification,
 * the last two defaulted.
 */
package com.brivaro.app.domain.escrow

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable data class PropositionMediation(
    val decision: String,
    @SerialName("pourcentage_acheteur") val pourcentageAcheteur: Int = 50,
    val justification: String = ""
)
