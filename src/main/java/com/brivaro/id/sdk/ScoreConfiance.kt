package com.brivaro.id.sdk

import kotlinx.serialization.Serializable

/**
 * Score de confiance.
 *
 * @property score Valeur numérique du score.
 * @property tier Niveau du score.
 * @property facteurs Détail des facteurs et leur valeur.
 */
@Serializable
data class ScoreConfiance(
    val score: Int = 0,
    val tier: String? = null,
    val facteurs: Map<String, Int> = emptyMap(),
)
