package com.brivaro.app.domain.fenvanor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One line of the FENVANOR statement: "credit" or "debit" of [montant] units. */
@Serializable
data class LigneReleveFenvanor(
    val motif: String,
    val date: String,
    val sens: String,
    val montant: Long,
)

/** A mobile-money (orange_money) recharge started: the operator's reference, to confirm on the phone. */
@Serializable
data class RechargeMobileMoneyResultat(
    @SerialName("provider_ref") val providerRef: String,
    val montant: Long = 0,
    val statut: String = "en_attente",
)

/** A card recharge started: the payment intent's secret and the key of the card processor to confirm it with (none: card payment unavailable). */
@Serializable
data class RechargeCarteResultat(
    @SerialName("client_secret") val clientSecret: String = "",
    @SerialName("publishable_key") val publishableKey: String? = null,
    val montant: Long = 0,
)
