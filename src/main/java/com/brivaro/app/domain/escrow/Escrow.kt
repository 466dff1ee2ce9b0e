package com.brivaro.app.domain.escrow

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Escrow — paiement séquestré d'une commande.
 *
 * Le montant séquestré est [amount] ; la commission éventuelle est
 * portée par [commission].
 *
 * Les champs en snake_case (`order_id`, `buyer_id`, `created_at`, etc.)
 * sont mappés via [SerialName].
 */
@Serializable
data class Escrow(
    val id: String,
    @SerialName("order_id") val orderId: String? = null,
    @SerialName("buyer_id") val buyerId: String,
    @SerialName("seller_id") val sellerId: String,
    val amount: Double,
    val devise: String = "GNF",
    val status: String = "pending",
    @SerialName("buyer_name") val buyerName: String? = null,
    @SerialName("seller_name") val sellerName: String? = null,
    @SerialName("created_at") val createdAt: String,
    val commission: Double? = null,
)
