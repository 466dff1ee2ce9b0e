/*
 * Serializable request holding autoDebitAmount, a String autoDebitFrequency and a pin, all
 * required.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

@Serializable
data class PrelevementEpargneRequest(
    val autoDebitAmount: Long,
    val autoDebitFrequency: String,
    val pin: String,
)
