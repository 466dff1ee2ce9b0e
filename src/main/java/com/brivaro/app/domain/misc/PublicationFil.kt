package com.brivaro.app.domain.misc

import kotlinx.serialization.Serializable

/**
 * Publication dans le fil d'actualité
 */
@Serializable
data class PublicationFil(
    val id: String,
    val auteurId: String,
    val auteurNom: String? = null,
    val auteurPhoto: String? = null,
    val contenu: String? = null,
    val medias: List<String> = emptyList(),
    val type: String = "texte",
    val likesCount: Int = 0,
    val commentairesCount: Int = 0,
    val aime: Boolean = false,
    val mention: List<String> = emptyList(),
    val createdAt: String,
    val updatedAt: String? = null
)
