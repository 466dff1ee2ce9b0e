package com.brivaro.app.data.finance

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding tolerates missing keys, and a missing statut becomes
 * "planifiee".
 */
@Serializable
data class Contribution(
    val id: String = "",
    @SerialName("activation_id") val activationId: String = "",
    val numero: Int = 0,
    val montant: Long = 0,
    val echeance: String = "",
    val statut: String = "planifiee",
    @SerialName("paye_le") val payeLe: String? = null,
) {
    /** The instalment's rank, under the name the schedule screens read. */
    val indexEcheance: Int get() = numero
}
