package com.brivaro.app.domain.abonnement

import kotlinx.serialization.Serializable

/** Where a recurring basket is delivered: the device's position when the basket was prepared. */
@Serializable
data class LivraisonAbonnement(val latitude: Double, val longitude: Double)

/** A recurring basket to create (POST /abonnements): its lines, frequency, day (as typed, may be empty), city, delivery point and name. */
@Serializable
data class CreationAbonnement(
    val articles: List<LigneCreationAbonnement>,
    val frequence: String,
    val jour: String,
    val ville: String,
    val livraison: LivraisonAbonnement? = null,
    val commandesAutomatiques: Boolean = true,
    val nom: String? = null,
)
