package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Avis laissé sur un bien. */
@Serializable
data class AvisImmobilier(
    val id: String = "",
    @SerialName("auteur_nom") val auteurNom: String? = null,
    val note: Int = 0,
    val commentaire: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
)
