package com.brivaro.app.data.finance

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One financing activation (murabaha, ijara, musharaka, qard_hasan) and its instalments. */
@Serializable
data class Activation(
    val id: String = "",
    val type: String = "murabaha",
    val statut: String = "active",
    @SerialName("montant_total") val montantTotal: Long = 0,
    @SerialName("montant_paye") val montantPaye: Long = 0,
    @SerialName("montant_restant") val montantRestant: Long = 0,
    @SerialName("progression_pct") val progressionPct: Double = 0.0,
    @SerialName("date_activation") val dateActivation: String = "",
    val contributions: List<Contribution> = emptyList(),
)
