/*
 * Holds one visit record as kotlinx.serialization decodes it from JSON, with the visit's own
 * fields followed by details of the property (bien) it concerns. The @SerialName annotations map
 * the snake_case JSON keys onto the camelCase properties, so a payload key such as "bien_id" fills
 * bienId.
 */
package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a key missing from the JSON decodes to that default instead of
 * failing. For example, an object without "statut" gets "demandee", and one without "photos" gets
 * an empty list. A key that is present with an explicit null still fails for non-nullable fields
 * like id or statut, unless the Json instance is configured to coerce input values.
 */
@Serializable
data class VisiteImmobilier(
    val id: String = "",
    @SerialName("bien_id") val bienId: String = "",
    @SerialName("visiteur_id") val visiteurId: String = "",
    @SerialName("date_visite") val dateVisite: String? = null,
    val message: String? = null,
    val telephone: String? = null,
    val statut: String = "demandee",
    @SerialName("created_at") val createdAt: String = "",
    // Données du bien
    @SerialName("bien_titre") val bienTitre: String? = null,
    @SerialName("bien_prix") val bienPrix: Double? = null,
    @SerialName("type_bien") val typeBien: String? = null,
    @SerialName("type_offre") val typeOffre: String? = null,
    val region: String? = null,
    @SerialName("bien_ville") val bienVille: String? = null,
    val quartier: String? = null,
    val photos: List<String> = emptyList(),
    @SerialName("proprietaire_nom") val proprietaireNom: String? = null,
    @SerialName("agence_nom") val agenceNom: String? = null,
    @SerialName("mandat_proprietaire") val mandatProprietaire: String? = null,
    @SerialName("bien_adresse") val bienAdresse: String? = null,
    @SerialName("bien_latitude") val bienLatitude: Double? = null,
    @SerialName("bien_longitude") val bienLongitude: Double? = null,
    @SerialName("proprietaire_telephone") val proprietaireTelephone: String? = null,
)
