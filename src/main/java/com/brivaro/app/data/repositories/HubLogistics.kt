/*
 * Serializable logistics hub record; pays defaults to "GN" and actif to true when omitted.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

@Serializable
data class HubLogistics(
    val id: String,
    val nom: String? = null,
    val ville: String,
    val pays: String = "GN",
    val type: String? = null,
    val actif: Boolean = true,
)
