/*
 * Models one service category for kotlinx serialization; id and nom are required, and parentId is
 * read from the parent_id key.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CategorieService(
    val id: String,
    val nom: String,
    val icone: String? = null,
    val description: String? = null,
    @SerialName("parent_id") val parentId: String? = null,
)
