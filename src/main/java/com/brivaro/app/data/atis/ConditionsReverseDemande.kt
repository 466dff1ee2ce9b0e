package com.brivaro.app.data.atis

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The conditions under which the talent takes offers from recruiters (reverse recruitment). */
@Serializable
data class ConditionsReverseDemande(
    @SerialName("salaire_minimum") val salaireMinimum: Long? = null,
    val region: String? = null,
    val teletravail: Boolean = false,
)
