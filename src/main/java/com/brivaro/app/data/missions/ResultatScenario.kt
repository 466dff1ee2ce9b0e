package com.brivaro.app.data.missions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Resultat d'un scenario du simulateur Builder.
// `budget_consomme` vaut 0 et `duree_jours` null par defaut ; les valeurs par defaut
// ne sont pas ecrites a la serialisation.
@Serializable
data class ResultatScenario(
    val scenario: String? = null,
    @SerialName("budget_consomme") val budgetConsomme: Long = 0L,
    @SerialName("duree_jours") val dureeJours: Int? = null,
)
