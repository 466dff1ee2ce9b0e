/*
 * Decodes a community's comments, members and products from JSON, defaulting absent fields;
 * members derive the name and role label shown.
 */
package com.brivaro.app.domain.fenveria

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Author and date arrive under snake_case keys; a missing author reads as Membre.
 */
@Serializable
data class CommentaireCommunaute(
    val id: String,
    @SerialName("auteur_nom") val auteur: String = "Membre",
    val contenu: String = "",
    @SerialName("date_creation") val dateCreation: String? = null,
)

@Serializable
data class MembreCommunaute(
    val id: String,
    val nom: String = "",
    val role: String? = null,
) {
    /**
     * A blank name, not only an empty one, falls back to Membre.
     */
    val displayName: String get() = nom.ifBlank { "Membre" }
    /** "Créateur", "Modérateur"…; empty for a plain member. */
    val displayRole: String get() = when (role) { "createur" -> "Créateur"; "moderateur" -> "Modérateur"; else -> "" }
}

@Serializable
data class ProduitCommunaute(val id: String, val nom: String, val prix: Double? = null)
