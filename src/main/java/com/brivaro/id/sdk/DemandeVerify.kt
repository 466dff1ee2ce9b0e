/*
 * Serializable record in which only id must be present; any other field missing from decoded input
 * takes its default.
 */
package com.brivaro.id.sdk

import kotlinx.serialization.Serializable

/**
 * With default Json settings, fields still equal to their defaults are left out when encoding.
 */
@Serializable
data class DemandeVerify(
    val id: String,
    val demandeur: String = "",
    val type: String = "identite",
    val message: String? = null,
    val piecesRequises: List<String> = emptyList(),
    val texteConsentement: String = "",
    val consentementDonne: Boolean = false,
    val statut: String = "envoyee",
    val expireLe: String? = null
)
