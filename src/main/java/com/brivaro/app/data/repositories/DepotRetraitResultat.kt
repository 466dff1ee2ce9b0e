package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

/** The answer to a deposit on or a withdrawal from a savings goal: the goal after it, the wallet balance left. */
@Serializable
data class DepotRetraitResultat(
    val transactionId: String,
    val objectif: ObjectifEpargne,
    val soldeWallet: Long,
)
