/*
 * Holds one record that kotlinx.serialization turns to and from JSON, with snake_case keys mapped
 * onto these properties.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id, ordonnanceId and statut have no default, so decoding fails if any of those keys is
 * missing; any other key may be absent and takes its default, such as zero for offresRecues.
 */
@Serializable
data class RechercheOffres(
    val id: String,
    @SerialName("ordonnance_id") val ordonnanceId: String,
    val statut: String,
    @SerialName("created_at") val createdAt: String? = null,
    val expiree: Boolean = false,
    @SerialName("ordonnance_numero") val ordonnanceNumero: String? = null,
    @SerialName("offres_recues") val offresRecues: Int = 0,
    @SerialName("en_attente") val enAttente: Int = 0,
    @SerialName("choisie_offre_id") val choisieOffreId: String? = null,
    @SerialName("choisie_total_gnf") val choisieTotalGnf: Long? = null,
    @SerialName("choisie_pharmacie_nom") val choisiePharmacieNom: String? = null,
    @SerialName("choisie_commune") val choisieCommune: String? = null,
    @SerialName("reservation_expire_le") val reservationExpireLe: String? = null,
)
