package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Entrées du carnet + métadonnées du consentement (portées autorisées, expiration). */
@Serializable
data class DossierPatientLu(
    @SerialName("portees_autorisees") val porteesAutorisees: List<String> = emptyList(),
    @SerialName("consentement_expire_le") val consentementExpireLe: String? = null,
    val entrees: List<EntreeCarnet> = emptyList(),
)
