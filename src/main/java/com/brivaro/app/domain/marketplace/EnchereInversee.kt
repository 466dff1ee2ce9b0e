package com.brivaro.app.domain.marketplace

import kotlinx.serialization.Serializable

/** Une enchère inversée : un acheteur décrit son besoin, les vendeurs font leurs offres. */
@Serializable
data class EnchereInversee(
    val id: String,
    val titre: String,
    val categorie: String? = null,
    val statut: String = "ouverte",
    val offres: List<OffreEnchereInversee> = emptyList(),
)

/** L'offre d'un vendeur sur une enchère inversée. */
@Serializable
data class OffreEnchereInversee(val id: String, val vendeur: String, val prix: Long, val acceptee: Boolean = false)
