package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Estimation du prix d'un bien à partir des biens comparables de sa région. */
@Serializable
data class EstimationPrix(
    @SerialName("estimation_basse") val estimationBasse: Long = 0,
    @SerialName("estimation_moyenne") val estimationMoyenne: Long = 0,
    @SerialName("estimation_haute") val estimationHaute: Long = 0,
    @SerialName("prix_m2_moyen") val prixM2Moyen: Long = 0,
    @SerialName("comparables_count") val comparablesCount: Int = 0,
    val devise: String = "GNF",
    val explication: String = "",
)
