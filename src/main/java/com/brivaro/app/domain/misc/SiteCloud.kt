/*
 * A serializable site record owned by a user, optionally linked to a business, domain and
 * template, with preview and live URLs and publication state.
 */
package com.brivaro.app.domain.misc

import kotlinx.serialization.Serializable

/**
 * Decoding requires id, userId, nom and createdAt; missing fields take their defaults, such as
 * statut "brouillon" and publie false.
 */
@Serializable
data class SiteCloud(
    val id: String,
    val userId: String,
    val businessId: String? = null,
    val nom: String,
    val domaineId: String? = null,
    val templateId: String? = null,
    val statut: String = "brouillon",
    val urlPreview: String? = null,
    val urlLive: String? = null,
    val createdAt: String,
    val publie: Boolean = false,
    val publieAt: String? = null,
)
