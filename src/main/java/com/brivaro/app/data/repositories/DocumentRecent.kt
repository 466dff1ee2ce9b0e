/*
 * Serializable record with id, type and statut, plus an optional created_at value that defaults to
 * null when absent.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable data class DocumentRecent(
    val id: String,
    val type: String,
    val statut: String,
    @SerialName("created_at") val createdAt: String? = null
)
