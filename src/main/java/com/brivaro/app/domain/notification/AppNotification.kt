/*
 * Holds one user notification as a serializable record, with its type defaulting to INFO.
 */
package com.brivaro.app.domain.notification

import kotlinx.serialization.Serializable

/**
 * Only id, userId, titre, corps and createdAt lack defaults, so decoded input must supply them.
 */
@Serializable
data class AppNotification(
    val id: String,
    val userId: String,
    val type: TypeNotification = TypeNotification.INFO,
    val titre: String,
    val corps: String,
    val icone: String? = null,
    val imageUrl: String? = null,
    val lien: String? = null,
    val donnees: Map<String, String> = emptyMap(),
    val lue: Boolean = false,
    val lueAt: String? = null,
    val archivee: Boolean = false,
    val pushEnvoyee: Boolean = false,
    val createdAt: String,
)
