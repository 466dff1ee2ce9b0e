/*
 * Serializable holder of two reference lists, each decoding as empty when its key is missing.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

@Serializable
data class VocabulaireSante(
    val specialites: List<SpecialiteSante> = emptyList(),
    val modes: List<ModeConsultationRef> = emptyList(),
)
