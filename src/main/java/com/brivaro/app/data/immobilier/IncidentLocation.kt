/*
 * Holds one incident record that kotlinx.serialization converts to and from data whose keys are
 * the snake_case names given in SerialName, while the other properties keep their own names.
 */
package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a key missing from the input takes its default when decoded.
 * The text fields default to "", "autre", "moyen" or "signale", the photo list to empty, and the
 * nullable fields to null.
 */
@Serializable
data class IncidentLocation(
    val id: String = "",
    @SerialName("bail_id") val bailId: String = "",
    @SerialName("bien_id") val bienId: String = "",
    @SerialName("declarant_id") val declarantId: String = "",
    @SerialName("type_incident") val typeIncident: String = "autre",
    val description: String = "",
    val photos: List<String> = emptyList(),
    val urgence: String = "moyen",
    val statut: String = "signale",
    @SerialName("prestataire_id") val prestataireId: String? = null,
    @SerialName("cout_reparation") val coutReparation: Double? = null,
    @SerialName("created_at") val createdAt: String = "",
    @SerialName("declarant_nom") val declarantNom: String? = null,
    @SerialName("declarant_prenom") val declarantPrenom: String? = null,
    @SerialName("prestataire_nom") val prestataireNom: String? = null,
    @SerialName("prestataire_telephone") val prestataireTelephone: String? = null
)
