package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

/** The user's loyalty programme (/api/v1/services/fidelite): points, challenges, points history. */
@Serializable
data class FideliteProgramme(
    val points: Int = 0,
    val defis: List<DefiFidelite> = emptyList(),
    val historique: List<HistoriquePointsFidelite> = emptyList(),
)
