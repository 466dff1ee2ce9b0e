/*
 * Response wrapper where a missing ok decodes as false and missing categories as an empty list.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

@Serializable
data class CategoriesOmReponse(
    val ok: Boolean = false,
    val categories: List<CategorieOm> = emptyList(),
)
