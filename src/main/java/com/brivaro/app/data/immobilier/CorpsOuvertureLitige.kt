/*
 * Serializable body with two required strings; decoding fails when motif or description is absent.
 */
package com.brivaro.app.data.immobilier

import kotlinx.serialization.Serializable

@Serializable
data class CorpsOuvertureLitige(
    val motif: String,
    val description: String,
)
