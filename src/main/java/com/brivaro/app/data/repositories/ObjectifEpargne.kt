/*
 * Decodes a savings goal where only id, name and targetAmount are required; the other fields take
 * defaults such as status "active".
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

/** A savings goal as /api/v1/savings/goals returns it. */
@Serializable
data class ObjectifEpargne(
    val id: String,
    val name: String,
    val targetAmount: Long,
    val currentAmount: Long = 0,
    val devise: String = "GNF",
    val targetDate: String? = null,
    val status: String = "active",
    val progressPercent: Int = 0,
    val autoDebitAmount: Long? = null,
    val autoDebitFrequency: String? = null,
) {
    /**
     * Mirrors name for callers that read nom.
     */
    val nom: String get() = name
}
