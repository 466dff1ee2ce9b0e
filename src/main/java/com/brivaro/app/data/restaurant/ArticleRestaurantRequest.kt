/*
 * Serializable order line: a product, a quantity, and options that default to null.
 */
package com.brivaro.app.data.restaurant

import kotlinx.serialization.Serializable

@Serializable
data class ArticleRestaurantRequest(
    val produitId: String,
    val quantite: Int,
    val options: List<String>? = null
)
