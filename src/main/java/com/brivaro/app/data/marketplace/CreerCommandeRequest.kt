/*
 * Serializable request body for creating an order from a list of article lines.
 */
package com.brivaro.app.data.marketplace

import kotlinx.serialization.Serializable

/**
 * Only articles and adresseLivraison lack defaults; typeLivraison falls back to "standard".
 */
@Serializable
data class CreerCommandeRequest(
    val articles: List<ArticleCommandeRequest>,
    val adresseLivraison: AdresseLivraisonRequest?,
    val typeLivraison: String = "standard",
    val modeRetrait: String? = null,
    val codePromo: String? = null,
    val pin: String? = null,
)
