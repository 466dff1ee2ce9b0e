package com.brivaro.app.domain.logistics

import kotlinx.serialization.Serializable

/**
 * Declared vehicle info.
 */
@Serializable
data class VehiculeDeclare(
    val type: String,
    val marque: String? = null,
    val modele: String? = null,
    val annee: String? = null,
    val couleur: String? = null,
    val plaque: String? = null,
)
