/*
 * Serializable request body with order articles, a delivery address, a "standard" default delivery
 * type and an optional promo code.
 */
package com.brivaro.app.data.marketplace

import kotlinx.serialization.Serializable

@Serializable
data class DevisCommandeRequest(
    val articles: List<ArticleCommandeRequest>,
    val adresseLivraison: AdresseLivraisonRequest,
    val typeLivraison: String = "standard",
    val codePromo: String? = null
)
