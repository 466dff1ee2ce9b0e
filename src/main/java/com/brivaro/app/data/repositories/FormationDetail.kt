/*
 * Holds one formation's full detail as decoded from JSON by kotlinx.serialization, with
 * @SerialName mapping snake_case keys such as duree_heures to Kotlin properties. Only id and titre
 * must be present.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys take their defaults: a payload with just id and titre decodes with nombreInscrits
 * 0, prix 0 in "GNF", gratuit true, and empty tags and modules.
 */
@Serializable
data class FormationDetail(
    val id: String,
    val titre: String,
    val description: String? = null,
    val categorie: String? = null,
    val niveau: String? = null,
    @SerialName("duree_heures") val dureeHeures: Int? = null,
    @SerialName("nombre_inscrits") val nombreInscrits: Int = 0,
    @SerialName("note_moyenne") val noteMoyenne: Double = 0.0,
    val prix: Long = 0,
    val devise: String = "GNF",
    @SerialName("image_url") val imageUrl: String? = null,
    val tags: List<String> = emptyList(),
    val gratuit: Boolean = true,
    val langue: String? = null,
    val modules: List<ModuleFormationDetail> = emptyList(),
    val progression: ProgressionFormationInfo? = null
)
