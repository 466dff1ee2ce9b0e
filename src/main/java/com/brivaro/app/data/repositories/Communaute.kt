/*
 * Serializable community record: only id and nom lack defaults, so decoded input must carry those
 * two.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

@Serializable
data class Communaute(
    val id: String,
    val nom: String,
    val description: String? = null,
    val photo: String? = null,
    val membres: Int = 0,
    val actif: Boolean = true,
    val createdAt: String? = null,
)
