/*
 * Serializable record of one installment row: cycle number, due date as text, and Long amounts
 * due.
 */
package com.brivaro.app.domain.finance

import kotlinx.serialization.Serializable

@Serializable
data class LigneEcheancier(
    val cycle: Int,
    val dateEcheance: String,
    val montantDu: Long,
    val capitalDu: Long,
    val profitDu: Long
)
