/*
 * Serializable body holding an on/off flag and an optional PIN.
 */
package com.brivaro.app.data.argent

import kotlinx.serialization.Serializable

/**
 * With its null default, the pin may be missing when decoding.
 */
@Serializable
private data class CorpsArrondi(
    val actif: Boolean,
    val pin: String? = null,
)
