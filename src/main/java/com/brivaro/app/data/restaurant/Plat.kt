package com.brivaro.app.data.restaurant

import kotlinx.serialization.Serializable

/**
 * Un plat de la carte. [disponibilite] « journalier » : préparé chaque jour, [restant] portions
 * (null = pas encore préparé, ou sans limite pour les autres plats).
 */
@Serializable
data class Plat(
    val id: String,
    val nom: String,
    val prix: Long,
    val categorie: String? = null,
    val description: String? = null,
    val disponible: Boolean = true,
    val disponibilite: String? = null,
    val restant: Int? = null,
    val options: List<GroupeOptions> = emptyList(),
)

/** La vitrine d'un restaurant et sa carte. */
@Serializable
data class RestaurantFiche(val restaurant: Restaurant, val plats: List<Plat> = emptyList())

/** Une commande passée au restaurant et son statut. */
@Serializable
data class CommandeRestaurant(val id: String, val statut: String, val total: Long = 0, val devise: String = "GNF")
