package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Partage de l'identité vérifiée d'une partie d'un dossier d'acquisition. */
@Serializable
data class PartageIdentiteDossier(
    @SerialName("partie_id") val partieId: String = "",
    val partage: Boolean = false,
    @SerialName("partage_le") val partageLe: String? = null,
)
