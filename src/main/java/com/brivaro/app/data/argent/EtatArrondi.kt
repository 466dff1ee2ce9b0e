/*
 * Serializable record of a Long unite and an objectifId that defaults to null when absent.
 */
package com.brivaro.app.data.argent

import kotlinx.serialization.Serializable

@Serializable
data class EtatArrondi(
    val unite: Long,
    val objectifId: String? = null,
)
