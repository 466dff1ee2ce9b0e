/*
 * Serializable record of an actif flag and a pin that defaults to null, so decoding accepts its
 * absence.
 */
package com.brivaro.app.data.argent

import kotlinx.serialization.Serializable

@Serializable
data class CorpsSansCode(
    val actif: Boolean,
    val pin: String? = null,
)
