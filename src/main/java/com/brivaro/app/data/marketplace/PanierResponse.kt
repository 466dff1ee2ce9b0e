package com.brivaro.app.data.marketplace

import com.brivaro.app.domain.marketplace.ArticlePanier
import kotlinx.serialization.Serializable

/** Le panier renvoyé après une modification. */
@Serializable
data class PanierResponse(val articles: List<ArticlePanier> = emptyList())
