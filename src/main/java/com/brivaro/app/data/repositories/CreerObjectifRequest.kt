/*
 * Serializable payload with a name and target amount, plus currency and optional auto-debit, date
 * and PIN fields.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

/**
 * Only name and targetAmount have no defaults, so decoded input must supply both.
 */
@Serializable
data class CreerObjectifRequest(
    val name: String,
    val targetAmount: Long,
    val devise: String = "GNF",
    val autoDebitAmount: Long?  = null,
    val autoDebitFrequency: String? = null,
    val targetDate: String? = null,
    val pin: String? = null,
)
