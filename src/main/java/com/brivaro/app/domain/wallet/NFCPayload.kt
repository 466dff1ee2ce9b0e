/*
 * Bundles an NFC payment's fields into one serializable value; all five are required when
 * decoding.
 */
package com.brivaro.app.domain.wallet

import kotlinx.serialization.Serializable

@Serializable
data class NFCPayload(
    val token: String,
    val montant: Long,
    val userId: String,
    val timestamp: String,
    val signature: String
)
