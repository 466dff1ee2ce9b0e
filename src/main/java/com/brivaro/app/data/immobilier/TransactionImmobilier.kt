/*
 * Holds one real-estate transaction as kotlinx.serialization reads it from JSON or writes it back,
 * with @SerialName mapping the snake_case keys onto Kotlin properties. Besides the transaction's
 * own ids, amount, commission, currency, stage and dates, it carries flattened copies of the
 * property's details, the offer and both parties' names and phones. One object therefore holds
 * both the deal and the context shown around it.
 */
package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a JSON object that lacks any key still decodes. Missing plain
 * strings become empty and photos an empty list. Optional fields become null. typeTransaction,
 * devise and etape start as "vente", "GNF" and "offre_acceptee". An empty id or createdAt can
 * therefore mean the key was absent, not that decoding failed.
 */
@Serializable
data class TransactionImmobilier(
    val id: String = "",
    @SerialName("bien_id") val bienId: String = "",
    @SerialName("acheteur_id") val acheteurId: String = "",
    @SerialName("vendeur_id") val vendeurId: String = "",
    @SerialName("offre_id") val offreId: String? = null,
    @SerialName("type_transaction") val typeTransaction: String = "vente",
    val montant: Double = 0.0,
    val commission: Double? = null,
    @SerialName("commission_rate") val commissionRate: Double? = null,
    val devise: String = "GNF",
    val etape: String = "offre_acceptee",
    @SerialName("date_compromis") val dateCompromis: String? = null,
    @SerialName("date_acte") val dateActe: String? = null,
    @SerialName("date_cloture") val dateCloture: String? = null,
    @SerialName("created_at") val createdAt: String = "",
    @SerialName("updated_at") val updatedAt: String? = null,
    @SerialName("bien_titre") val bienTitre: String? = null,
    @SerialName("bien_region") val bienRegion: String? = null,
    @SerialName("bien_quartier") val bienQuartier: String? = null,
    @SerialName("type_bien") val typeBien: String? = null,
    @SerialName("bien_prix") val bienPrix: Double? = null,
    @SerialName("bien_photos") val bienPhotos: List<String> = emptyList(),
    @SerialName("surface_m2") val surfaceM2: Double? = null,
    @SerialName("nombre_pieces") val nombrePieces: Int? = null,
    // Offre info
    @SerialName("offre_montant") val offreMontant: Double? = null,
    @SerialName("offre_type") val offreType: String? = null,
    @SerialName("offre_message") val offreMessage: String? = null,
    // Person info
    @SerialName("acheteur_nom") val acheteurNom: String? = null,
    @SerialName("acheteur_telephone") val acheteurTelephone: String? = null,
    @SerialName("vendeur_nom") val vendeurNom: String? = null,
    @SerialName("vendeur_telephone") val vendeurTelephone: String? = null,
    val gestion: String? = null,
    @SerialName("montant_depot") val montantDepot: Double? = null,
    @SerialName("commission_prevue") val commissionPrevue: Double? = null,
    @SerialName("honoraires_prevus") val honorairesPrevus: HonorairesPrevus? = null,
    @SerialName("escrow_id") val escrowId: String? = null,
    @SerialName("date_depot") val dateDepot: String? = null,
    @SerialName("date_annulation") val dateAnnulation: String? = null,
    @SerialName("mandat_proprietaire") val mandatProprietaire: String? = null,
)
