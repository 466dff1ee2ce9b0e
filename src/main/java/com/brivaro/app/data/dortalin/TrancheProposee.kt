package com.brivaro.app.data.dortalin

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Une tranche proposée.
 */
@Serializable
data class TrancheProposee(
    val numero: Int,
    val ilots: List<String> = emptyList(),
    val lots: Int = 0,
    @SerialName("surface_m2") val surfaceM2: Double = 0.0,
    val geometrie: JsonElement? = null
)
