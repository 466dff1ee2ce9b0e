package com.brivaro.app.data.finance

import kotlinx.serialization.Serializable

/**
 * Score d'activité de l'utilisateur.
 */
@Serializable
data class ScoreActivite(
    val score: Int = 0
)
