/*
 * Serializable correction payload in which every field is optional and defaults to null.
 */
package com.brivaro.app.data.carte

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DemandeCorrection(
    val name: String? = null,
    val phone: String? = null,
    @SerialName("opening_hours") val openingHours: String? = null,
    @SerialName("address_text") val addressText: String? = null,
    val comment: String? = null,
)
