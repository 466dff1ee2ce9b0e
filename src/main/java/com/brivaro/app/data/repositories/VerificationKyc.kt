/*
 * Serializable KYC verification record whose snake_case JSON keys map to camelCase properties;
 * missing optional keys decode as null.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VerificationKyc(
    val id: String,
    val statut: String,
    @SerialName("niveau_demande") val niveauDemande: String? = null,
    @SerialName("raison_rejet") val raisonRejet: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
)
