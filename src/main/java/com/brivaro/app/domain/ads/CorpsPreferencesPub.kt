/*
 * Serializable payload combining a personnalisation flag with an ordered list of centresInterets
 * strings.
 */
package com.brivaro.app.domain.ads

import kotlinx.serialization.Serializable

@Serializable
data class CorpsPreferencesPub(
    val personnalisation: Boolean,
    val centresInterets: List<String>,
)
