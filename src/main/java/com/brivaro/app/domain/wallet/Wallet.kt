package com.brivaro.app.domain.wallet

import kotlinx.serialization.Serializable

/** The signed-in user's wallet (GET /wallet): its id and its balance in GNF. */
@Serializable
data class Wallet(
    val id: String,
    val solde: Long,
    val devise: String = "GNF",
    val limiteJournaliere: Long? = null,
    val limiteMensuelle: Long? = null,
    /** The part of the balance held in escrow for orders not yet received. */
    val soldeBloqueEscrow: Long = 0,
)
