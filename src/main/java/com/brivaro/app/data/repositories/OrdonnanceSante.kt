/*
 * Holds one prescription record decoded by kotlinx.serialization, with @SerialName mapping
 * snake_case JSON keys to camelCase properties.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is required; the other fields default to null or an empty list, so JSON omitting them
 * still decodes, and date fields stay unparsed strings.
 */
@Serializable
data class OrdonnanceSante(
    val id: String,
    @SerialName("medecin_id") val medecinId: String? = null,
    @SerialName("medecin_nom") val medecinNom: String? = null,
    val specialite: String? = null,
    @SerialName("medecin_telephone") val medecinTelephone: String? = null,
    val medicaments: List<MedicamentPrescrit> = emptyList(),
    val notes: String? = null,
    @SerialName("valide_jusqu_a") val valideJusquA: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
    val numero: String? = null,
    @SerialName("code_verification") val codeVerification: String? = null,
    val statut: String? = null
)
