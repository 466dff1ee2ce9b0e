package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Bien immobilier du marketplace.
 *
 * Format prix : montant entier, devise par défaut GNF.
 */
@Serializable
data class BienImmobilier(
    val id: String = "",
    @SerialName("proprietaire_id") val proprietaireId: String = "",
    @SerialName("proprietaire_nom") val proprietaireNom: String? = null,

    @SerialName("type_bien") val typeBien: String = "appartement",
    @SerialName("type_offre") val typeOffre: String = "vente",

    val titre: String = "",
    val description: String? = null,

    val prix: Long = 0,
    val devise: String = "GNF",

    @SerialName("surface_m2") val surfaceM2: Double? = null,
    @SerialName("nombre_pieces") val nombrePieces: Int? = null,
    @SerialName("nombre_chambres") val nombreChambres: Int? = null,
    @SerialName("nombre_salles_bain") val nombreSallesBain: Int? = null,
    val etage: Int? = null,
    val meuble: Boolean = false,

    val region: String = "",
    val ville: String? = null,
    val quartier: String? = null,
    val adresse: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,

    val photos: List<String> = emptyList(),
    @SerialName("video_url") val videoUrl: String? = null,
    val commodites: List<String> = emptyList(),

    @SerialName("disponible_le") val disponibleLe: String? = null,

    val statut: String = "disponible",
    val vues: Int = 0,
    @SerialName("trust_score") val trustScore: Int = 0,
    @SerialName("ai_estimated_price") val aiEstimatedPrice: Long? = null,
    @SerialName("ai_description") val aiDescription: String? = null,

    // ── Verification / diagnostics ──
    val verified: Boolean = false,
    @SerialName("verified_at") val verifiedAt: String? = null,
    @SerialName("energy_class") val energyClass: String? = null,
    @SerialName("construction_year") val constructionYear: Int? = null,
    @SerialName("parking_count") val parkingCount: Int = 0,

    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("updated_at") val updatedAt: String? = null,

    @SerialName("visites_count") val visitesCount: Int = 0,
    @SerialName("note_moyenne") val noteMoyenne: Double = 0.0,

    @SerialName("stay_propose") val stayPropose: Boolean = false,

    // ── Gestion publication / reprise de l'offre ──
    @SerialName("publication_debut") val publicationDebut: String? = null,
    @SerialName("publication_fin") val publicationFin: String? = null,
    @SerialName("publication_expiration_notifiee") val publicationExpirationNotifiee: String? = null,
    @SerialName("annonce_en_ligne") val annonceEnLigne: Boolean? = null,
    @SerialName("publication_etat") val publicationEtat: String? = null,
    @SerialName("remise_en_ligne_fin_bail") val remiseEnLigneFinBail: Boolean? = null,

    /** Mandat de courtage attaché à ce bien, `null` par défaut. */
    @SerialName("mandat_proprietaire") val mandatProprietaire: String? = null,

    /** Nom de l'agence courtier, `null` par défaut. */
    @SerialName("agence_nom") val agenceNom: String? = null
)
