/*
 * Litige holds one dispute over an escrow as a serializable record, mapping snake_case JSON keys
 * to Kotlin properties through @SerialName. It groups the complaint, an AI mediation proposal with
 * the list of who accepted it, a human arbitration with amounts for buyer and seller, a history
 * list, dates and extra escrow and party fields. Only id, escrowId, plaignantId, defendeurId,
 * categorie, description and dateCreation have no default, so JSON missing any of them fails to
 * decode.
 */
package com.brivaro.app.domain.escrow

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults fill absent keys on decoding: a missing statut becomes "ouvert", escrow_amount becomes
 * 0.0 and escrow_devise "GNF", so absent escrow data reads as a zero-amount escrow instead of
 * failing.
 */
@Serializable
data class Litige(
    val id: String,
    @SerialName("escrow_id") val escrowId: String,
    @SerialName("plaignant_id") val plaignantId: String,
    @SerialName("defendeur_id") val defendeurId: String,
    val categorie: String,
    val description: String,
    val preuves: List<String> = emptyList(),
    val statut: String = "ouvert",

    // Médiation IA
    @SerialName("mediation_ia_proposition") val mediationIaProposition: String? = null,
    @SerialName("mediation_ia_acceptee_par") val mediationIaAccepteePar: List<String> = emptyList(),
    @SerialName("mediation_ia_date") val mediationIaDate: String? = null,

    // Arbitrage humain
    @SerialName("arbitre_id") val arbitreId: String? = null,
    @SerialName("decision_arbitre") val decisionArbitre: String? = null,
    @SerialName("montant_acheteur") val montantAcheteur: Double? = null,
    @SerialName("montant_vendeur") val montantVendeur: Double? = null,
    @SerialName("justification_arbitre") val justificationArbitre: String? = null,
    @SerialName("date_arbitrage") val dateArbitrage: String? = null,

    // Historique
    val historique: List<HistoriqueLitige> = emptyList(),

    // Dates
    @SerialName("date_creation") val dateCreation: String,
    @SerialName("date_resolution") val dateResolution: String? = null,

    // Champs enrichis
    @SerialName("escrow_amount") val escrowAmount: Double = 0.0,
    @SerialName("escrow_devise") val escrowDevise: String = "GNF",
    @SerialName("escrow_status") val escrowStatus: String? = null,
    @SerialName("escrow_created_at") val escrowCreatedAt: String? = null,
    @SerialName("buyer_id") val buyerId: String? = null,
    @SerialName("seller_id") val sellerId: String? = null,
    @SerialName("buyer_name") val buyerName: String? = null,
    @SerialName("seller_name") val sellerName: String? = null,
    @SerialName("plaignant_nom") val plaignantNom: String? = null,
    @SerialName("defendeur_nom") val defendeurNom: String? = null,
    @SerialName("vehicule_marque") val vehiculeMarque: String? = null,
)
