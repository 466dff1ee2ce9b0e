package com.brivaro.app.domain.wallet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Mobile-money operators a top-up can come from; [code] is what the server knows them by. */
enum class OperateurRecharge(val code: String, val libelle: String) {
    ORANGE_MONEY("orange_money", "Orange Money"),
    MTN_MOMO("mtn_momo", "MTN MoMo"),
}

/** Body of POST /money/recharge/initiate. */
@Serializable
data class DemandeRecharge(val montant: Long, val operateur: String, val telephone: String)

/** A top-up started: the gateway number to deposit to and until when it waits. */
@Serializable
data class RechargeInitiee(
    val id: String,
    val montant: Long,
    val statut: String,
    @SerialName("gateway_phone") val numeroPasserelle: String? = null,
    @SerialName("expires_at") val expireLe: String? = null,
)
