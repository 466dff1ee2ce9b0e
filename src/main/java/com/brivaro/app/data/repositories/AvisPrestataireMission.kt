package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A client's review of a provider: a mark out of 5, the author and an optional comment. */
@Serializable
data class AvisPrestataireMission(
    val note: Int,
    @SerialName("auteur_nom") val auteurNom: String? = null,
    val commentaire: String? = null,
)
