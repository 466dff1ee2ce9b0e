/*
 * Models one social post as an immutable serializable record, where only id, auteurId and
 * createdAt have no default and must always be supplied.
 */
package com.brivaro.app.domain.social

import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization's default Json settings, missing fields take their Kotlin defaults
 * when decoding, and fields still equal to their defaults are left out when encoding.
 */
@Serializable
data class Publication(
    val id: String,
    val auteurId: String,
    val auteurNom: String? = null,
    val auteurPhoto: String? = null,
    val contenu: String? = null,
    val medias: List<String> = emptyList(),
    val type: String = "texte",
    val categorie: String? = null,
    val tags: List<String> = emptyList(),
    val likesCount: Int = 0,
    val commentairesCount: Int = 0,
    val partagesCount: Int = 0,
    val aime: Boolean = false,
    val partage: Boolean = false,
    val visibilite: String = "public",
    val publicationParenteId: String? = null,
    val createdAt: String,
    val updatedAt: String? = null
)
