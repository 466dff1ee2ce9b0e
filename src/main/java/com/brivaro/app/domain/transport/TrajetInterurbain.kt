/*
 * Holds one intercity trip record as an immutable value that kotlinx.serialization can encode and
 * decode.
 */
package com.brivaro.app.domain.transport

import kotlinx.serialization.Serializable

/**
 * Only id is required when decoding, since every other property falls back to its default when
 * absent from the input (statut "ouvert", zero counts and prices, empty strings and lists), and
 * each nested property type needs its own serializer for the generated one to compile.
 */
@Serializable
data class TrajetInterurbain(
    val id: String,
    val chauffeur: ConducteurTrajet = ConducteurTrajet(),
    val departVille: String = "",
    val departLieu: String = "",
    val arriveeVille: String = "",
    val arriveeLieu: String = "",
    val arrets: List<ArretTrajet> = emptyList(),
    val dateDepart: String = "",
    val heureDepart: String = "",
    val heureArriveeEstimee: String = "",
    val dureeEstimee: String = "",
    val distanceKm: Double = 0.0,
    val prixParPlace: Double = 0.0,
    val placesTotales: Int = 0,
    val placesDisponibles: Int = 0,
    val vehicule: VehiculeTrajet = VehiculeTrajet(),
    val preferences: PreferencesTrajet = PreferencesTrajet(),
    val description: String = "",
    val statut: String = "ouvert",
    val placesReservees: Int = 0,
)
