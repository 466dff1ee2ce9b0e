/*
 * Holds one expedition as decoded from JSON: its traveller, route, departure date, weight
 * capacity, price per kilogram, status and parcels, with snake_case keys mapped to the properties.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id, villeDepart and dateDepart lack defaults, so decoding fails if any of them is absent;
 * every other missing key takes its default, such as "Conakry" or an empty parcel list.
 */
@Serializable
data class ExpeditionDetail(
    val id: String,
    @SerialName("voyageur_nom") val voyageurNom: String? = null,
    @SerialName("voyageur_telephone") val voyageurTelephone: String? = null,
    @SerialName("ville_depart") val villeDepart: String,
    @SerialName("ville_arrivee") val villeArrivee: String = "Conakry",
    @SerialName("date_depart") val dateDepart: String,
    @SerialName("capacite_kg") val capaciteKg: Double = 0.0,
    @SerialName("capacite_restante_kg") val capaciteRestanteKg: Double = 0.0,
    @SerialName("prix_par_kg") val prixParKg: Long = 0L,
    val statut: String = "ouverte",
    val colis: List<ColisLogistics> = emptyList()
)
