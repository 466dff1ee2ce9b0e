/*
 * Serializable request body for a stay, holding arrival and departure dates, a traveller count, an
 * optional message and a pin.
 */
package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The dates are plain strings, so their format is not checked here; message defaults to null, so
 * input without it still decodes.
 */
@Serializable
data class CorpsDemandeSejour(
    @SerialName("date_arrivee") val dateArrivee: String,
    @SerialName("date_depart") val dateDepart: String,
    @SerialName("nombre_voyageurs") val nombreVoyageurs: Int,
    val message: String? = null,
    val pin: String,
)
