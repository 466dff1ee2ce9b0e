package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** Réservation de séjour (réservations séjour). */
@Serializable
data class ReservationSejour(
    val id: String,
    @SerialName("bien_id") val bienId: String = "",
    @SerialName("voyageur_id") val voyageurId: String = "",
    @SerialName("proprietaire_id") val proprietaireId: String = "",
    @SerialName("date_arrivee") val dateArrivee: String = "",
    @SerialName("date_depart") val dateDepart: String = "",
    @SerialName("nombre_nuits") val nombreNuits: Int = 0,
    @SerialName("nombre_voyageurs") val nombreVoyageurs: Int = 1,
    @SerialName("prix_nuit") val prixNuit: Double = 0.0,
    @SerialName("prix_apres_remise") val prixApresRemise: Double? = null,
    @SerialName("frais_menage") val fraisMenage: Double = 0.0,
    @SerialName("frais_service") val fraisService: Double = 0.0,
    val commission: Double = 0.0,
    @SerialName("prix_total") val prixTotal: Double,
    val devise: String = "GNF",
    val statut: String,
    @SerialName("annulation_politique") val annulationPolitique: String? = null,
    @SerialName("message_voyageur") val messageVoyageur: String? = null,
    @SerialName("motif_annulation") val motifAnnulation: String? = null,
    @SerialName("sequestre_bloque") val sequestreBloque: Double = 0.0,
    @SerialName("sequestre_verse_hote") val sequestreVerseHote: Double = 0.0,
    @SerialName("sequestre_verse_plateforme") val sequestreVersePlateforme: Double = 0.0,
    @SerialName("sequestre_rembourse") val sequestreRembourse: Double = 0.0,
    @SerialName("reponse_avant") val reponseAvant: String? = null,
    @SerialName("checked_in_at") val arriveeLe: String? = null,
    @SerialName("checked_out_at") val departLe: String? = null,
    @SerialName("created_at") val creeLe: String? = null,
    @SerialName("bien_titre") val bienTitre: String? = null,
    @SerialName("bien_photos") val bienPhotos: List<String> = emptyList(),
    @SerialName("bien_adresse") val bienAdresse: String? = null,
    @SerialName("bien_region") val bienRegion: String? = null,
    @SerialName("bien_quartier") val bienQuartier: String? = null,
    @SerialName("voyageur_nom") val voyageurNom: String? = null,
    @SerialName("voyageur_prenom") val voyageurPrenom: String? = null,
    @SerialName("voyageur_telephone") val voyageurTelephone: String? = null,
    @SerialName("proprietaire_nom") val proprietaireNom: String? = null,
    @SerialName("proprietaire_prenom") val proprietairePrenom: String? = null,
    @SerialName("check_in_heure") val heureArrivee: String? = null,
    @SerialName("check_out_heure") val heureDepart: String? = null,
    @SerialName("equipements_stay") val equipements: JsonElement? = null,
    @SerialName("regles_maison") val reglesMaison: String? = null,
    @SerialName("instructions_arrivee") val instructionsArrivee: String? = null,
    val devis: DevisSejour? = null,
) {
    /** Solde encore détenu en séquestre (à rembourser ou à libérer). */
    val resteAuSequestre: Double
        get() = sequestreBloque - sequestreVerseHote - sequestreVersePlateforme - sequestreRembourse
}
