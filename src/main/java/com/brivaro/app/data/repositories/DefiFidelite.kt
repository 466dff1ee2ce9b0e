/*
 * Holds one challenge as decoded from JSON: a points reward, progress toward a target, and a
 * completion flag.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field except id and titre has a default, so the JSON may omit them.
 */
@Serializable
data class DefiFidelite(
    val id: String,
    val titre: String,
    val description: String? = null,
    @SerialName("points_recompense") val pointsRecompense: Int = 0,
    val progression: Int = 0,
    val objectif: Int = 1,
    @SerialName("date_expiration") val dateExpiration: String? = null,
    @SerialName("est_complete") val estComplete: Boolean = false,
)
