/*
 * Holds the result of a counter sale decoded from JSON.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing keys give false or null.
 */
@Serializable
data class GuichetVenteReponse(
    val ok: Boolean = false,
    val transactionId: String? = null,
    val reference: String? = null,
    val statut: String? = null,
    val error: String? = null,
)
