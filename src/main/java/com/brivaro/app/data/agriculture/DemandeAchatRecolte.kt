package com.brivaro.app.data.agriculture

import kotlinx.serialization.Serializable

/** Corps de l'achat d'une récolte : kilos, retrait ou livraison (et son lieu), PIN. */
@Suppress("PropertyName")
@Serializable
data class DemandeAchatRecolte(
    val quantite: Double,
    val mode_recuperation: String,
    val lieu_livraison: String?,
    val secret: String,
)
