package com.brivaro.app.domain.influenceurs

import kotlinx.serialization.Serializable

/** An influencers' category; a null [cle] is "all". */
data class CategorieInfluenceur(val cle: String?, val libelle: String)

val CATEGORIES_INFLUENCEURS = listOf(
    CategorieInfluenceur(null, "Tous"),
    CategorieInfluenceur("mode", "Mode"),
    CategorieInfluenceur("cuisine", "Cuisine"),
    CategorieInfluenceur("musique", "Musique"),
    CategorieInfluenceur("sport", "Sport"),
)

/** A creator to follow (GET /influenceurs); following them is following them on the Fil. */
@Serializable
data class ProfilInfluenceur(
    val id: String,
    val nom: String = "",
    val categorie: String = "",
    val abonnes: Int = 0,
    val estSuivi: Boolean? = null,
)
