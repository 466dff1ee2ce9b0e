package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Analyse d'une annonce avant publication : complète ou non, et les champs qui manquent. */
@Serializable
data class AnalyseAnnonce(
    val complete: Boolean = false,
    val score: Int = 0,
    @SerialName("champs_manquants") val champsManquants: List<ChampManquant> = emptyList(),
    val conseils: List<String> = emptyList(),
)
