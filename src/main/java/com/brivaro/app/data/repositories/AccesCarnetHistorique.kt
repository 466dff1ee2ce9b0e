package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Accès au carnet de santé, utilisé ou non. */
@Serializable
data class AccesCarnetHistorique(
    val id: String? = null,
    val utilise: Boolean = false,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("medecin_nom") val medecinNom: String? = null,
    @SerialName("medecin_specialite") val medecinSpecialite: String? = null,
)
