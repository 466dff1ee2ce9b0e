package com.brivaro.app.data.dortalin

import kotlinx.serialization.Serializable

/**
 * mode and bornes have no default, so decoding fails when either field is missing.
 */
@Serializable
data class CorpsTraceBornes(
    val mode: String,
    val bornes: List<BorneEnvoyee>,
    // Omis à l'encodage lorsqu'il vaut null (encodeDefaults=false).
    val chemin: List<PointCheminEnvoye>? = null
)
