package com.brivaro.app.data.marketplace

import kotlinx.serialization.Serializable

/** Une ligne de commande ou de devis : le produit et sa quantité. */
@Serializable
data class ArticleCommandeRequest(
    val produitId: String,
    val quantite: Int,
)
