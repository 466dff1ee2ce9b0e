package com.brivaro.app.data.cartemodule

import kotlinx.serialization.Serializable

/**
 * Décrit un module de la carte.
 */
@Serializable
data class ModuleCarteInfo(
    val cle: String,
    val libelle: String,
    val couleur: String,
    val icone: String,
    val precision: String,
    val precisionExplication: String = "",
    val action: String,
    val mesOffres: Boolean = false,
    val filtres: List<FiltreCarteModule> = emptyList(),
    val trace: String? = null,
    val genres: List<GenreCarte> = emptyList()
)
