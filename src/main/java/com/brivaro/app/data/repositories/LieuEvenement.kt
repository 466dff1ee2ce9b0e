/*
 * Serializable location record whose fields all have defaults, so missing keys still decode.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

@Serializable
data class LieuEvenement(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val adresse: String = "",
    val nom: String = ""
)
