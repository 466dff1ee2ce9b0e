/*
 * Immutable kotlinx.serialization record pairing an id and role with a status.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing raison_rejet or created_at keys decode to null.
 */
@Serializable
data class CandidatureRole(
    val id: String,
    val role: String,
    val statut: String,
    @SerialName("raison_rejet") val raisonRejet: String? = null,
    @SerialName("created_at") val createdAt: String? = null
)
