package com.brivaro.app.data.dortalin

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails when position or t is missing.
 */
@Serializable
data class PointCheminEnvoye(val position: List<Double>, val t: Double)
