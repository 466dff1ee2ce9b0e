/*
 * Serializable payload pairing a jeton with string-keyed string reponses and two boolean flags.
 */
package com.brivaro.app.domain.ads

import kotlinx.serialization.Serializable

@Serializable
data class CorpsFormulaire(
    val jeton: String,
    val reponses: Map<String, String>,
    val accepteContact: Boolean,
    val accepteOffres: Boolean,
)
