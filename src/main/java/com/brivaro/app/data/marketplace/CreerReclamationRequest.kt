/*
 * Serializable request body for filing a claim; articleId may be null and photos defaults to an
 * empty list.
 */
package com.brivaro.app.data.marketplace

import kotlinx.serialization.Serializable

@Serializable
data class CreerReclamationRequest(
    val articleId: String?,
    val categorie: String,
    val description: String,
    val photos: List<String> = emptyList(),
)
