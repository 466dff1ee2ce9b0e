/*
 * Serializable like result where liked is required and a missing total decodes as zero.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

@Serializable
data class LikeResponse(
    val liked: Boolean,
    val total: Int = 0
)
