package com.brivaro.app.domain.logistics

import kotlinx.serialization.Serializable

/**
 * Description d'un colis dans une demande de transport.
 */
@Serializable
data class DescriptionColis(
    val nom: String,
    val poids: Double,
    val largeur: Double? = null,
    val longueur: Double? = null,
    val hauteur: Double? = null,
    val valeur: Long? = null,
    val fragile: Boolean = false,
    val instructions: String? = null,
)
