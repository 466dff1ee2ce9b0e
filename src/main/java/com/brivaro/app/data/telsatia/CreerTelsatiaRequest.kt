/*
 * Holds the fields needed to create a telsatia, as a serializable request.
 */
package com.brivaro.app.data.telsatia

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * nombreMembresMax is serialized under the name membresMax, and description defaults to null when
 * absent.
 */
@Serializable
data class CreerTelsatiaRequest(
    val nom: String,
    val montantCotisation: Long,
    val frequence: String,
    @SerialName("membresMax") val nombreMembresMax: Int,
    val description: String? = null,
)
