package com.brivaro.app.domain.transport

import kotlinx.serialization.Serializable

/**
 * Réservation d'un trajet inter-urbain. [pass] est facultatif.
 */
@Serializable
data class ReservationInterurbaine(
    val id: String,
    val trajetId: String = "",
    val places: Int = 0,
    val prixTotal: Double = 0.0,
    val methodePaiement: String = "",
    val statut: String = "",
    val pass: PassReservation? = null,
)
