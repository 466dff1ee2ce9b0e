/*
 * Serializable marketplace category record; only slug and libelle must be supplied.
 */
package com.brivaro.app.domain.marketplace

import kotlinx.serialization.Serializable

/**
 * Defaulted fields may be left out of decoded input.
 */
@Serializable
data class CategorieMarche(
    val slug: String,
    val libelle: String,
    val icone: String = "",
    val ordre: Int = 0,
    val produits: Int = 0,
)
