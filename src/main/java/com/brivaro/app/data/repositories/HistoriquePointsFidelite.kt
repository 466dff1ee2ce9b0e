/*
 * Serializable record of one loyalty points entry, where description and date may be absent.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

@Serializable
data class HistoriquePointsFidelite(
    val id: String,
    val points: Int,
    val source: String,
    val description: String? = null,
    val date: String? = null,
)
