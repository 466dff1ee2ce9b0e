package com.brivaro.app.domain.messaging

import kotlinx.serialization.Serializable

/** Fiche produit partagée dans le chat commercial. */
@Serializable
data class MessageProduit(
    val produitId: String,
    val nom: String,
    val prix: Long,
    val photo: String? = null,
    val boutiqueId: String? = null,
)
