/*
 * Serializable request body carrying an actif's type, description and optional fournisseur.
 */
package com.brivaro.app.data.finance

import kotlinx.serialization.Serializable

/**
 * Input that omits fournisseur decodes with it set to null.
 */
@Serializable
data class ActifRequest(
    val type: String,
    val description: String,
    val fournisseur: String? = null
)
