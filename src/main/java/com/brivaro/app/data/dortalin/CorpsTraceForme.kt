/*
 * Serializable body whose only field, forme, holds one FormeTerrain value.
 */
package com.brivaro.app.data.dortalin

import kotlinx.serialization.Serializable

@Serializable
data class CorpsTraceForme(
    val forme: FormeTerrain
)
