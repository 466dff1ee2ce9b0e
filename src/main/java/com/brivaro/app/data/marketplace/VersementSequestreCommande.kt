/*
 * Serializable holder of vendeurCredite and commission amounts; either field missing from the
 * input decodes as 0.0.
 */
package com.brivaro.app.data.marketplace

import kotlinx.serialization.Serializable

@Serializable
data class VersementSequestreCommande(
    val vendeurCredite: Double = 0.0,
    val commission: Double = 0.0,
)
