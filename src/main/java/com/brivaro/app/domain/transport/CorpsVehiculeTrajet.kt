/*
 * Serializable body with a vehicle's marque, modele and plaque; couleur and annee may be omitted
 * and then default to null.
 */
package com.brivaro.app.domain.transport

import kotlinx.serialization.Serializable

@Serializable
data class CorpsVehiculeTrajet(
    val marque: String,
    val modele: String,
    val plaque: String,
    val couleur: String? = null,
    val annee: Int? = null,
)
