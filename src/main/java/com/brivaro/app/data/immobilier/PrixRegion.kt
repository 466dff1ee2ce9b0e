package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Prix moyen et nombre de biens d'une région.
 */
@Serializable
data class PrixRegion(
    val region: String = "",
    @SerialName("prix_moyen") val prixMoyen: Double = 0.0,
    @SerialName("nombre_biens") val nombreBiens: Int = 0
)
