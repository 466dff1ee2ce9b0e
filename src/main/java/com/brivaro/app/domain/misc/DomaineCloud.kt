/*
 * Holds one domain record linking a user, and optionally a business, to its name, extension, fqdn,
 * status, renewal flag and timestamps.
 */
package com.brivaro.app.domain.misc

import kotlinx.serialization.Serializable

/**
 * Fields with defaults (businessId, statut, autoRenouvellement, expiresAt) may be missing from
 * decoded input; the others must be present.
 */
@Serializable
data class DomaineCloud(
    val id: String,
    val userId: String,
    val businessId: String? = null,
    val nom: String,
    val extension: String,
    val fqdn: String,
    val statut: String = "enregistre",
    val autoRenouvellement: Boolean = true,
    val expiresAt: String? = null,
    val createdAt: String
)
