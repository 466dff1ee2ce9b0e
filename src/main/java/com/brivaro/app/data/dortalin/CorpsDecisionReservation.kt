/*
 * Serializable payload holding a reservation decision and an optional reason.
 */
package com.brivaro.app.data.dortalin

import kotlinx.serialization.Serializable

/**
 * A missing motif decodes as null.
 */
@Serializable
data class CorpsDecisionReservation(val decision: String, val motif: String? = null)
