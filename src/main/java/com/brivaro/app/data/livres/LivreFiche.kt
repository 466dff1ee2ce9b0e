/*
 * Holds one book's catalogue record as an immutable value that kotlinx.serialization can encode
 * and decode.
 */
package com.brivaro.app.data.livres

import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be missing from decoded input, while id, slug, titre, auteur and
 * categorie are required.
 */
@Serializable
data class LivreFiche(
    val id: String,
    val slug: String,
    val titre: String,
    val sousTitre: String? = null,
    val auteur: String,
    val auteurBio: String? = null,
    val categorie: String,
    val resume: String? = null,
    val langue: String = "fr",
    val dureeLectureMin: Int? = null,
    val knowledgeBook: Boolean = false,
    val publieLe: String? = null,
)
