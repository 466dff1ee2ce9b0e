/*
 * Serializable version label, with an audio flag that defaults to false when absent.
 */
package com.brivaro.app.data.livres

import kotlinx.serialization.Serializable

@Serializable
data class VersionCopie(
    val version: String,
    val hasAudio: Boolean = false,
)
