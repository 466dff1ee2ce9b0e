/*
 * Serializable pair of a required planId and an optional pin defaulting to null.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

@Serializable
data class SouscriptionPlan(val planId: String, val pin: String? = null)
