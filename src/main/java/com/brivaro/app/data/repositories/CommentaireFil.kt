/*
 * Serializable record of one comment, linking a post and an author, with a string timestamp.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

@Serializable
data class CommentaireFil(
    val id: String,
    val postId: String,
    val auteurId: String,
    val contenu: String,
    val createdAt: String,
)
