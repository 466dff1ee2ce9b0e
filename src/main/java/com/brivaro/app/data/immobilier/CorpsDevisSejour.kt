/*
 * Serializable body holding arrival and departure dates as plain strings (no format checked here)
 * and a traveller count.
 */
package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CorpsDevisSejour(
    @SerialName("date_arrivee") val dateArrivee: String,
    @SerialName("date_depart") val dateDepart: String,
    @SerialName("nombre_voyageurs") val nombreVoyageurs: Int,
)
