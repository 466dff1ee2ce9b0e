/*
 * Serializable SMS and USSD counters, each defaulting to zero when absent from decoded input.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

@Serializable
data class CommunicationDashboard(
    val smsCeMois: Int = 0,
    val ussdExecutes: Int = 0,
)
