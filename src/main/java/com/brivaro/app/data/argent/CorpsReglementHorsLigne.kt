package com.brivaro.app.data.argent

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Le corps d'un règlement hors ligne. */
@Serializable
data class CorpsReglementHorsLigne(
    /** Le certificat du règlement. */
    @SerialName("certificat") val certificat: String,

    /** Les données de paiement. */
    @SerialName("paiement") val paiement: String,
)
