/*
 * Holds one return request on an order as a serializable data class; JSON keys in snake_case map
 * to the camelCase properties through SerialName.
 */
package com.brivaro.app.domain.marketplace

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id, raison and categorie must be present when decoding; a missing statut becomes "demande",
 * devise "GNF", photos an empty list and all other fields null.
 */
@Serializable
data class RetourCommande(
    val id: String,
    @SerialName("commande_id") val commandeId: String? = null,
    val raison: String,
    val categorie: String,
    val description: String? = null,
    val photos: List<String> = emptyList(),
    val statut: String = "demande",
    @SerialName("date_demande") val dateDemande: String? = null,
    @SerialName("date_resolution") val dateResolution: String? = null,
    @SerialName("date_validation") val dateValidation: String? = null,
    @SerialName("date_remboursement") val dateRemboursement: String? = null,
    @SerialName("motif_refus") val motifRefus: String? = null,
    @SerialName("montant_rembourse") val montantRembourse: Double? = null,
    @SerialName("note_vendeur") val noteVendeur: String? = null,
    @SerialName("montant_commande") val montantCommande: Long? = null,
    val devise: String = "GNF",
)
