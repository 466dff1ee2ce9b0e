/*
 * Holds one community's list-view data as decoded by kotlinx.serialization, mapping snake_case
 * JSON keys through @SerialName and defaulting absent optional fields.
 */
package com.brivaro.app.domain.fenveria

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Une communauté (vue liste). */
@Serializable
data class CommunauteResume(
    val id: String,
    val nom: String,
    val description: String? = null,
    val categorie: String = "",
    @SerialName("image_url") val imageUrl: String? = null,
    @SerialName("nombre_membres") val nombreMembres: Int = 0,
    @SerialName("est_membre") val estMembre: Boolean = false,
    @SerialName("createur_nom") val createurNom: String? = null,
    val regles: String? = null,
) {
    /**
     * Read-only alias of estMembre, computed on each access and not serialized, since it has no
     * backing field.
     */
    val isMember: Boolean get() = estMembre
}
