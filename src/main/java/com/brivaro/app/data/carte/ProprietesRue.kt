package com.brivaro.app.data.carte

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Propriétés d'une rue.
 */
@Serializable
data class ProprietesRue(
    val id: String? = null,
    val name: String? = null,
    val type: String? = null,
    @SerialName("length_meters") val lengthMeters: Double? = null,
    val verified: Boolean = false,
    @SerialName("address_code") val addressCode: String? = null,
)
