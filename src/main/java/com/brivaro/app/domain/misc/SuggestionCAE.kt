/*
 * Holds one user suggestion as an immutable serializable record, with optional link, ranking
 * numbers and seen/acted flags.
 */
package com.brivaro.app.domain.misc

import kotlinx.serialization.Serializable

/**
 * When decoding, defaulted properties may be absent, but a missing id, userId, type, titre,
 * description or createdAt fails.
 */
@Serializable
data class SuggestionCAE (
    val id: String,
    val userId: String,
    val type: String,
    val titre: String,
    val description: String,
    val actionUrl: String? = null,
    val priorite: Int = 0,
    val pertinence: Double = 0.0,
    val vue: Boolean = false,
    val actee: Boolean = false,
    val createdAt: String,
)
