/*
 * Holds one expedition record that kotlinx.serialization reads from and writes to JSON, mapping
 * snake_case keys to Kotlin properties.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id, villeDepart and dateDepart lack defaults, so JSON missing any of them fails to decode.
 * Other absent keys take their defaults, such as statut "ouverte", villeArrivee "Conakry" and
 * capacities of 0.0.
 */
@Serializable
data class ExpeditionLogistics(
    val id: String,
    @SerialName("voyageur_id") val voyageurId: String? = null,
    @SerialName("voyageur_nom") val voyageurNom: String? = null,
    @SerialName("voyageur_telephone") val voyageurTelephone: String? = null,
    @SerialName("ville_depart") val villeDepart: String,
    @SerialName("ville_arrivee") val villeArrivee: String = "Conakry",
    @SerialName("date_depart") val dateDepart: String,
    @SerialName("date_arrivee_estimee") val dateArriveeEstimee: String? = null,
    @SerialName("capacite_kg") val capaciteKg: Double = 0.0,
    @SerialName("capacite_restante_kg") val capaciteRestanteKg: Double = 0.0,
    @SerialName("prix_par_kg") val prixParKg: Long = 0,
    val description: String? = null,
    val statut: String = "ouverte",
    @SerialName("nombre_colis") val nombreColis: Int = 0,
    @SerialName("created_at") val createdAt: String? = null
)
