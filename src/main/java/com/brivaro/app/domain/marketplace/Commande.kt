package com.brivaro.app.domain.marketplace

import kotlinx.serialization.Serializable

/** Une commande du Marché ; son montant reste en séquestre jusqu'à la réception confirmée. */
@Serializable
data class Commande(
    val id: String,
    val boutique: String? = null,
    val statut: String,
    val montantSousTotal: Long,
    val montantTotal: Long,
    val devise: String = "GNF",
    val adresseLivraison: String? = null,
)
