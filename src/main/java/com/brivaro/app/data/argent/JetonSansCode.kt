/*
 * Serializable token with an expiry in seconds and a ceiling; only sansCode has a default, which
 * is true.
 */
package com.brivaro.app.data.argent

import kotlinx.serialization.Serializable

@Serializable
data class JetonSansCode(
    val jeton: String,
    val expireDansSecondes: Int,
    val plafond: Long,
    val sansCode: Boolean = true
)
