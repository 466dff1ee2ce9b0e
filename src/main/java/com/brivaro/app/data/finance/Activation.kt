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
    @SerialName("entite_type") val entiteType: String = "",
    @SerialName("entite_id") val entiteId: String = "",
    @SerialName("ordre_synchro") val ordreSynchro: Int? = null,
    val contributions: List<Contribution> = emptyList(),
) {
    /** The instalments, under the name the detail screen reads them by. */
    val schedule: List<Contribution> get() = contributions
}
