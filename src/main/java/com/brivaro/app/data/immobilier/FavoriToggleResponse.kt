package com.brivaro.app.data.immobilier

import kotlinx.serialization.Serializable

/** Réponse du toggle favori. */
@Serializable
data class FavoriToggleResponse(
    val favori: Boolean = false,
)
