package com.brivaro.app.data.cartemodule

import kotlinx.serialization.Serializable

/**
 * Ce qu'un module montre dans la zone visible : ses annonces, ses repères, sa liste, ses
 * regroupements, le [total] des objets de la zone, et [tronque] quand la réponse n'en porte qu'une
 * partie.
 */
@Serializable
data class ZoneModule(
    val annonces: List<ObjetCarteModule> = emptyList(),
    val reperes: List<ObjetCarteModule> = emptyList(),
    val liste: List<ObjetCarteModule> = emptyList(),
    val regroupements: List<RegroupementCarte> = emptyList(),
    val total: Int = 0,
    val tronque: Boolean = false,
)
