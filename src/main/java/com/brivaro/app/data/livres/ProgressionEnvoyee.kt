/*
 * Serializable progress with a chapter and integer percentage; a missing offset decodes as zero.
 */
package com.brivaro.app.data.livres

import kotlinx.serialization.Serializable

@Serializable
data class ProgressionEnvoyee(
    val chapter: Int,
    val offset: Int = 0,
    val pourcentage: Int
)
