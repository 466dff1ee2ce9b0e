package com.brivaro.app.data.wallet

import com.brivaro.app.domain.wallet.Transaction
import kotlinx.serialization.Serializable

/** A page of wallet operations. */
data class TransactionsResponse(
    val transactions: List<Transaction>,
    val total: Int,
    val page: Int,
    val totalPages: Int,
)

/** Fee quote for sending [montant] (GET /wallet/send/frais). */
@Serializable
data class DevisTransfert(
    val montant: Long,
    val frais: Long,
    val total: Long,
)

/** Fee and total of a withdrawal of [montant] (GET /wallet/withdraw/frais). */
@Serializable
data class SimulationRetrait(
    val montant: Long,
    val frais: Long,
    val total: Long,
)
