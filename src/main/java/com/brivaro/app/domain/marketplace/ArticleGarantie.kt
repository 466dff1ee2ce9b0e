package com.brivaro.app.domain.marketplace

import kotlinx.serialization.Serializable

/** Un article acheté au Marché encore sous garantie, jusqu'à [finGarantie], avec la commande qui l'a payé. */
@Serializable
data class ArticleGarantie(val id: String, val nom: String, val commandeId: String, val finGarantie: String? = null)
