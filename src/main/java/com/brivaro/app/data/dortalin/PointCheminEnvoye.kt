package com.brivaro.app.data.dortalin

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails when position or t is missing.
 */
@Serializable
data class PointCheminEnvoye(val position: List<Double>, val t: Double)

/** A boundary marker sent with a trace: its position [lon, lat] and where it came from (`SourceBorne.cle`). */
@Serializable
data class BorneEnvoyee(val position: List<Double>, val source: String)
