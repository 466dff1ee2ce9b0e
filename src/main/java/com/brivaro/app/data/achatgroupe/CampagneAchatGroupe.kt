package com.brivaro.app.data.achatgroupe

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Une campagne d'achat groupé : le produit visé à son prix cible. */
@Serializable
data class CampagneAchatGroupe(
    val id: String,
    val titre: String,
    val prixCible: Long,
    /** Où en est la campagne : les participants déjà inscrits. */
    @SerialName("participants") val avancement: Int = 0,
)
