/*
 * Holds a decoded category entry.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only categorie is required; missing keys give count 0 and empty sousCategories.
 */
@Serializable
data class CategorieOm(
    val categorie: String,
    val count: Int = 0,
    @SerialName("sous_categories") val sousCategories: List<String> = emptyList(),
)
