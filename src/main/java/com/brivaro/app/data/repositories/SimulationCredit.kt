package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Résultat d'une simulation de crédit.
 * La devise vaut "GNF" par défaut.
 */
@Serializable
data class SimulationCredit(
    val mensualite: Long,
    val coutTotal: Long,
    val tauxAnnuel: Double,
    val devise: String = "GNF",
    @SerialName("montant_emprunte") val montantEmprunte: Long = 0,
    @SerialName("assurance_mensuelle") val assuranceMensuelle: Long = 0,
    @SerialName("mensualite_totale") val mensualiteTotale: Long = mensualite,
    @SerialName("cout_credit") val coutCredit: Long = 0,
    val resume: Resume = Resume(),
    @SerialName("tableau_amortissement") val tableauAmortissement: List<Echeance> = emptyList(),
) {
    @Serializable
    data class Resume(@SerialName("total_interets_payes") val totalInteretsPayes: Long = 0)

    /** Une mensualité : part de capital et part d'intérêts. */
    @Serializable
    data class Echeance(val mois: Int, val capital: Long, val interets: Long)
}
