/*
 * Serializable delivery address: latitude and longitude plus a free-text address string.
 */
package com.brivaro.app.data.marketplace

import kotlinx.serialization.Serializable

@Serializable
data class AdresseLivraisonRequest(
    val latitude: Double,
    val longitude: Double,
    val adresse: String,
)
