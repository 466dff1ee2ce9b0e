/*
 * Serializable model of one feed post.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

/**
 * Decoding requires id, auteurId, contenu and createdAt; any other missing field takes its
 * default.
 */
@Serializable
data class PostFil(
    val id: String, val auteurId: String, val contenu: String,
    val photos: List<String> = emptyList(), val likes: Int = 0,
    val commentaires: Int = 0, val partages: Int = 0,
    val lu: Boolean = false, val createdAt: String
)
