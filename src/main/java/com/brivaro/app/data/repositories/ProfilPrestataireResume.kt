/*
 * Carries a short provider profile through kotlinx.serialization, mapping snake_case JSON keys to
 * camelCase properties.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and nomProfessionnel are required; when the other fields are missing, the profile
 * decodes as available, unrated and with zero missions.
 */
@Serializable
data class ProfilPrestataireResume(
    val id               : String,
    @SerialName("nom_professionnel")
    val nomProfessionnel : String,
    val disponible       : Boolean = true,
    @SerialName("note_moyenne")
    val noteMoyenne      : Double  = 0.0,
    @SerialName("nombre_avis")
    val nombreAvis       : Int     = 0,
    @SerialName("missions_completees")
    val missionsCompletees: Int    = 0,
)
