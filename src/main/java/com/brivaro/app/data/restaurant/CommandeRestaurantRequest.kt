/*
 * Serializable order body: article lines, delivery address, required pin, and a promo code
 * defaulting to null.
 */
package com.brivaro.app.data.restaurant

import com.brivaro.app.data.marketplace.AdresseLivraisonRequest
import kotlinx.serialization.Serializable

@Serializable
data class CommandeRestaurantRequest(
    val articles: List<ArticleRestaurantRequest>,
    val adresseLivraison: AdresseLivraisonRequest,
    val codePromo: String? = null,
    val pin: String
)
