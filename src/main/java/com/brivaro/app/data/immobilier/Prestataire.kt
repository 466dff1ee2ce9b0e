package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Prestataire de l'annuaire immobilier (artisan, notaire, géomètre…), avec sa note moyenne. */
@Serializable
data class Prestataire(
    val id: String = "",
    val nom: String = "",
    @SerialName("type_prestataire") val typePrestataire: String? = null,
    val region: String? = null,
    val telephone: String? = null,
    val description: String? = null,
    @SerialName("note_moyenne") val noteMoyenne: Double? = null,
    @SerialName("nombre_avis") val nombreAvis: Int = 0,
)
