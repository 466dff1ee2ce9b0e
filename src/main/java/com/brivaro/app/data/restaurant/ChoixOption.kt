/*
 * Serializable option choice; supplement defaults to zero when absent from input.
 */
package com.brivaro.app.data.restaurant

import kotlinx.serialization.Serializable

@Serializable
data class ChoixOption(
    val id: String,
    val libelle: String,
    val supplement: Long = 0,
    val disponible: Boolean
)
