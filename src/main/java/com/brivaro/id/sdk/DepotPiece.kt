/*
 * Serializable record with every field optional: role and motif default to null, and acceptee to
 * false.
 */
package com.brivaro.id.sdk

import kotlinx.serialization.Serializable

@Serializable
data class DepotPiece(
    val role: String? = null,
    val acceptee: Boolean = false,
    val motif: String? = null
)
