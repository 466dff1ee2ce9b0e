/*
 * Every field has a default, so an empty object decodes to chapter 0, null blockId and 0.0
 * percent.
 */
package com.brivaro.app.data.livres

import kotlinx.serialization.Serializable

@Serializable
data class ProgressionLivre(
    val chapter: Int = 0,
    val blockId: String? = null,
    val pourcentage: Double = 0.0
)
