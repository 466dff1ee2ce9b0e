/*
 * Holds a document record decoded from JSON, mapping snake_case keys to camelCase properties
 * through SerialName.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DocumentIdentite(
    val id: String,
    val type: String,
    val statut: String,
    @SerialName("numero_document") val numeroDocument: String? = null,
    @SerialName("date_expiration") val dateExpiration: String? = null,
    @SerialName("created_at") val createdAt: String? = null
)
