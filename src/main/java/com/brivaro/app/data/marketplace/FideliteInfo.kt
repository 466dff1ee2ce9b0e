/*
 * Holds loyalty data for kotlinx.serialization; absent JSON fields default to zero points or null.
 */
package com.brivaro.app.data.marketplace

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only pointsProchainNiveau is renamed, to the JSON key points_prochain_niveau.
 */
@Serializable
data class FideliteInfo(
    val points: Long = 0,
    val niveau: String? = null,
    @SerialName("points_prochain_niveau")
    val pointsProchainNiveau: Long? = null,
)
