package com.brivaro.app.domain.marketplace

import kotlinx.serialization.Serializable

/** Un article du panier : le produit et sa quantité. */
@Serializable
data class ArticlePanier(
    val id: String,
    val produitId: String,
    val quantite: Int,
)
