/*
 * Carries one session message and its author through kotlinx serialization.
 */
package com.brivaro.app.domain.misc

import kotlinx.serialization.Serializable

/**
 * Missing auteurNom or type fields decode as null and "texte".
 */
@Serializable
data class MessageLive(
    val id: String,
    val sessionId: String,
    val auteurId: String,
    val auteurNom: String? = null,
    val contenu: String,
    val type: String = "texte",
    val createdAt: String,
)
