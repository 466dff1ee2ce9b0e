package com.brivaro.app.data.carte

import kotlinx.serialization.Serializable

/**
 * Une étape d'un itinéraire en langage naturel.
 * Ex: "Tournez à gauche sur Rue de la Paix — 420 m".
 */
@Serializable
data class EtapeItineraire(
    val instruction: String,
    val distanceMetres: Double,
    val dureeSecondes: Double,
    val latitude: Double? = null,
    val longitude: Double? = null,
)
