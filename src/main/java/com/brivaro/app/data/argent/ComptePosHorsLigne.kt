package com.brivaro.app.data.argent

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Un compte POS utilisable hors ligne. */
@Serializable
data class ComptePosHorsLigne(
    /** Identifiant du compte. */
    @SerialName("id") val id: String,
    /** Code du compte. */
    @SerialName("code") val code: String,
    /** Nom affichable du compte. */
    @SerialName("nom") val nom: String,
    /** Statut du compte (vide si absent). */
    @SerialName("statut") val statut: String = "",
)
