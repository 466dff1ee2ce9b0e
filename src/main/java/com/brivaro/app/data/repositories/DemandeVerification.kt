package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

/**
 * Demande de vérification.
 */
@Serializable
data class DemandeVerification(
    val id: String,
    val demandeur: String = "",
    val type: String = "identite",
    val message: String? = null,
    val piecesRequises: List<String> = emptyList(),
    val texteConsentement: String = "",
    val consentementDonne: Boolean = false,
    val statut: String = "envoyee",
    val expireLe: String? = null,
)
