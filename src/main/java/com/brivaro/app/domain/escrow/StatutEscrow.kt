/*
 * Escrow states, serialized as lowercase names such as pending or disputed.
 */
package com.brivaro.app.domain.escrow

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class StatutEscrow {
    @SerialName("pending")   PENDING,
    @SerialName("released")  RELEASED,
    @SerialName("refunded")  REFUNDED,
    @SerialName("disputed")  DISPUTED
}
