/*
 * Describes one simulation task as a serializable data record.
 */
package com.brivaro.app.data.atis

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoding, only id and title are required; the duration_minutes key maps to durationMinutes,
 * and choices and response default to null.
 */
@Serializable
data class TacheSimulationAtis(
    val id: String,
    val order: Int = 0,
    val title: String,
    val description: String = "",
    val type: String = "text",
    val choices: List<String>? = null,
    @SerialName("duration_minutes") val durationMinutes: Int = 0,
    val response: String? = null,
    val submitted: Boolean = false,
)
