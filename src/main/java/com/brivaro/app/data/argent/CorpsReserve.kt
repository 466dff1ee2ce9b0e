/*
 * Serializable record with three required fields: a Long montant plus string cleAppareil and pin.
 */
package com.brivaro.app.data.argent

import kotlinx.serialization.Serializable

@Serializable
data class CorpsReserve(
    val montant: Long,
    val cleAppareil: String,
    val pin: String,
)
