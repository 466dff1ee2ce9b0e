package com.brivaro.app.data.finance

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The user's financing dashboard: activations, amounts engaged and paid, activity score and risk. */
@Serializable
data class DashboardFinance(
    @SerialName("activations_actives") val activationsActives: Int = 0,
    @SerialName("activations_completees") val activationsCompletees: Int = 0,
    @SerialName("montant_total_engage") val montantTotalEngage: Long = 0,
    @SerialName("montant_total_paye") val montantTotalPaye: Long = 0,
    @SerialName("score_activite") val scoreActivite: Int = 0,
    @SerialName("niveau_risque") val niveauRisque: String = "",
)

/** Whether the user may apply for a financing, and why not. */
@Serializable
data class Eligibilite(
    val eligible: Boolean = false,
    val reason: String? = null,
)
