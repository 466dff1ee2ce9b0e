package com.brivaro.app.data.livres

import kotlinx.serialization.Serializable

/** A book as the catalogue lists it. */
@Serializable
data class LivreCarte(
    val id: String,
    val slug: String,
    val titre: String,
    val auteur: String,
    val categorie: String,
    val coverUrl: String? = null,
)
