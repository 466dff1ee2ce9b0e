package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Honoraires prévus.
 *
 *  - [montant] : montant des honoraires.
 *  - [aCharge] : partie qui a les honoraires à sa charge.
 *  - [figes]   : true si les honoraires sont figés.
 */
@Serializable
data class HonorairesPrevus(
    val montant: Double = 0.0,
    @SerialName("a_charge") val aCharge: String = "",
    val figes: Boolean = false,
)
