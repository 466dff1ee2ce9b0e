/*
 * Holds one community post decoded by kotlinx.serialization from snake_case keys, with optional
 * author and product details and counters that default to zero or false when absent; auteur
 * derives a display name from the author fields.
 */
package com.brivaro.app.domain.fenveria

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id, auteurId and contenu have no default, so input missing any of them fails to decode.
 */
@Serializable
data class PublicationCommunaute(
    val id: String,

    @SerialName("auteur_id")
    val auteurId: String,

    @SerialName("auteur_nom")
    val auteurNom: String? = null,

    @SerialName("auteur_prenom")
    val auteurPrenom: String? = null,

    @SerialName("auteur_avatar")
    val auteurAvatar: String? = null,

    val contenu: String,

    @SerialName("produit_id")
    val produitId: String? = null,

    @SerialName("produit_nom")
    val produitNom: String? = null,

    @SerialName("produit_prix")
    val produitPrix: Double? = null,

    @SerialName("nombre_likes")
    val nombreLikes: Int = 0,

    @SerialName("nombre_commentaires")
    val nombreCommentaires: Int = 0,

    @SerialName("est_like")
    val estLike: Boolean = false,

    @SerialName("date_creation")
    val dateCreation: String? = null,

    val epingle: Boolean = false,
) {
    /** Nom affiché : prénom + nom, ou "Membre" si absent. */
    val auteur: String
        get() {
            // Null or blank parts are dropped before joining, so prénom "Ana" with nom "  " gives
            // "Ana" without a trailing space.
            val full = listOfNotNull(
                auteurPrenom?.takeIf { it.isNotBlank() },
                auteurNom?.takeIf { it.isNotBlank() },
            ).joinToString(" ")
            // Reached when both parts are null or blank.
            return full.ifEmpty { "Membre" }
        }
}
