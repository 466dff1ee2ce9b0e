/*
 * Serializable dispute-history entry; details is optional and decodes as null when missing.
 */
package com.brivaro.app.domain.escrow

import kotlinx.serialization.Serializable

@Serializable data class HistoriqueLitige(
    val date: String,
    val action: String,
    val auteur: String,
    val details: String? = null
)
