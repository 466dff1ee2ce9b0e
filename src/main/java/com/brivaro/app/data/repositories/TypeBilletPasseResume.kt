/*
 * A serializable record whose fields all have defaults, so JSON lacking any of them still decodes.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

@Serializable
data class TypeBilletPasseResume(
    val nom: String = "",
    val prix: Long = 0L,
    val avantages: List<String> = emptyList(),
)
