package com.brivaro.app.domain.wallet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** État d'une demande de recharge. */
@Serializable
data class StatutRecharge(
    val id: String,
    val montant: Long = 0,
    val operateur: String = "",
    val statut: String,
    @SerialName("fail_reason") val raisonEchec: String? = null,
    @SerialName("gateway_phone") val numeroPasserelle: String? = null,
    @SerialName("expires_at") val expireLe: String? = null,
)
