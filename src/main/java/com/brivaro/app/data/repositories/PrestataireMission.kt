package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A provider listed under `/missions/prestataires`. */
@Serializable
data class PrestataireMission(
    val id: String,
    @SerialName("nom_professionnel") val nomProfessionnel: String,
    val bio: String? = null,
    val region: String? = null,
    val disponible: Boolean = true,
    @SerialName("note_moyenne") val noteMoyenne: Double = 0.0,
    @SerialName("nombre_avis") val nombreAvis: Int = 0,
)
