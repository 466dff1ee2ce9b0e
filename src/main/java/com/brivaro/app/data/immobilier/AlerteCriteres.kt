package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Critères d'une alerte de logement ; un critère null ne filtre pas. */
@Serializable
data class AlerteCriteres(
    @SerialName("type_bien") val typeBien: String? = null,
    val section: String? = null,
    val zone: String? = null,
    @SerialName("max_loyer") val maxLoyer: Double? = null,
    @SerialName("max_loyer_exclusif") val maxLoyerExclusif: Double? = null,
    @SerialName("max_charges") val maxCharges: Double? = null,
    @SerialName("min_loyer") val minLoyer: Double? = null,
)
