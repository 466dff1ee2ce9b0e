package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Disponibilité d'une date, avec un prix par nuit personnalisé optionnel. */
@Serializable
data class DisponibiliteSejour(
    @SerialName("date_jour")
    val dateJour: String,
    val disponible: Boolean = true,
    @SerialName("prix_nuit_custom")
    val prixNuitPersonnalise: Double? = null
)
