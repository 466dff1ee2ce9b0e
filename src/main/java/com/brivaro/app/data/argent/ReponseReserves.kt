package com.brivaro.app.data.argent

import kotlinx.serialization.Serializable

/**
 * Liste des réserves hors ligne ; vide si le champ est absent.
 */
@Serializable
internal data class ReponseReserves(
    val reserves: List<ReserveHorsLigne> = emptyList(),
)
