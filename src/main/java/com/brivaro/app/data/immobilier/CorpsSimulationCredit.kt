package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Corps de requête pour la simulation de crédit. */
@Serializable
data class CorpsSimulationCredit(
    val montant: Long,
    @SerialName("taux_annuel") val tauxAnnuel: Double,
    @SerialName("duree_mois") val dureeMois: Int,
    val apport: Long = 0,
    @SerialName("assurance_mensuelle") val assuranceMensuelle: Long = 0,
)
