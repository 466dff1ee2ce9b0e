package com.brivaro.app.domain.logistics

import kotlinx.serialization.Serializable

/**
 * Registered vehicle info; every field is optional.
 */
@Serializable
data class VehiculeEnregistre(
    val marque: String? = null,
    val modele: String? = null,
    val annee: Int? = null,
    val plaque: String? = null,
    val couleur: String? = null,
)
