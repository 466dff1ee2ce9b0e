/*
 * Dispute statuses, serialized as the lowercase strings given below; for example, MEDIATION_IA
 * becomes mediation_ia.
 */
package com.brivaro.app.domain.escrow

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class StatutLitige {
    @SerialName("ouvert")        OUVERT,
    @SerialName("mediation_ia")  MEDIATION_IA,
    @SerialName("arbitrage")     ARBITRAGE,
    @SerialName("resolu")        RESOLU,
    @SerialName("ferme")         FERME
}
