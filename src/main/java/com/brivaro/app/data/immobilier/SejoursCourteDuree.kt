package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** Location courte durée d'un bien, telle que le serveur l'enregistre. */
@Serializable
data class ConfigurationSejour(
    @SerialName("prix_nuit") val prixNuit: Double? = null,
    @SerialName("prix_semaine") val prixSemaine: Double? = null,
    @SerialName("prix_mois") val prixMois: Double? = null,
    @SerialName("frais_menage") val fraisMenage: Double? = null,
    @SerialName("capacite_max") val capaciteMax: Int? = null,
    @SerialName("nombre_lits") val nombreLits: Int? = null,
    @SerialName("annulation_politique") val annulationPolitique: String? = null,
    @SerialName("check_in_heure") val heureArrivee: String? = null,
    @SerialName("check_out_heure") val heureDepart: String? = null,
    @SerialName("equipements_stay") val equipements: JsonElement? = null,
    @SerialName("regles_maison") val reglesMaison: String? = null,
    @SerialName("instructions_arrivee") val instructionsArrivee: String? = null,
)

/** Corps d'activation ou de modification de la location courte durée. */
@Serializable
data class CorpsConfigurationSejour(
    @SerialName("prix_nuit") val prixNuit: Long? = null,
    @SerialName("prix_semaine") val prixSemaine: Long? = null,
    @SerialName("prix_mois") val prixMois: Long? = null,
    @SerialName("frais_menage") val fraisMenage: Long? = null,
    @SerialName("capacite_max") val capaciteMax: Int? = null,
    @SerialName("nombre_lits") val nombreLits: Int? = null,
    @SerialName("annulation_politique") val annulationPolitique: String? = null,
    @SerialName("check_in_heure") val heureArrivee: String? = null,
    @SerialName("check_out_heure") val heureDepart: String? = null,
    @SerialName("equipements_stay") val equipements: List<String> = emptyList(),
    @SerialName("regles_maison") val reglesMaison: String? = null,
    @SerialName("instructions_arrivee") val instructionsArrivee: String? = null,
)

/** Devis d'un séjour : nuits, remise, frais et total à bloquer en séquestre. */
@Serializable
data class DevisSejour(
    @SerialName("date_arrivee") val dateArrivee: String = "",
    @SerialName("date_depart") val dateDepart: String = "",
    @SerialName("nombre_nuits") val nombreNuits: Int = 0,
    @SerialName("remise_pct") val remisePct: Double = 0.0,
    @SerialName("prix_apres_remise") val prixApresRemise: Double = 0.0,
    @SerialName("frais_menage") val fraisMenage: Double = 0.0,
    @SerialName("frais_service") val fraisService: Double = 0.0,
    @SerialName("prix_total") val prixTotal: Double = 0.0,
    val devise: String = "GNF",
    @SerialName("annulation_politique") val annulationPolitique: String? = null,
)

/** Mes réservations de séjour : comme voyageur et comme hôte. */
@Serializable
data class MesReservationsResponse(
    val voyageur: List<ReservationSejour> = emptyList(),
    val hote: List<ReservationSejour> = emptyList(),
)

/** La réponse du serveur à un geste sur un séjour (confirmer, arrivée, départ, annuler). */
@Serializable
data class VerdictGesteSejour(val statut: String = "", val message: String? = null)

/** Le litige d'un séjour : les deux versions et, une fois tranché, la décision. */
@Serializable
data class LitigeSejour(
    val id: String = "",
    val motif: String = "",
    @SerialName("ouvert_par") val ouvertPar: String? = null,
    @SerialName("ouvert_le") val ouvertLe: String? = null,
    @SerialName("version_ouvrant") val versionOuvrant: String? = null,
    @SerialName("reponse_par") val reponsePar: String? = null,
    @SerialName("repondu_le") val reponduLe: String? = null,
    @SerialName("version_reponse") val versionReponse: String? = null,
    @SerialName("je_peux_repondre") val jePeuxRepondre: Boolean = false,
    @SerialName("sequestre_au_litige") val sequestreAuLitige: Double = 0.0,
    val decision: Decision? = null,
) {
    @Serializable
    data class Decision(
        val issue: String = "",
        @SerialName("montant_voyageur") val montantVoyageur: Double = 0.0,
        @SerialName("montant_hote") val montantHote: Double = 0.0,
        @SerialName("montant_plateforme") val montantPlateforme: Double = 0.0,
        val motif: String? = null,
        @SerialName("tranche_le") val trancheLe: String? = null,
    )
}

/** Avis sur un séjour : la note d'ensemble, le texte et les sous-notes (1 à 5). */
@Serializable
data class CorpsAvisSejour(
    val note: Int,
    val commentaire: String? = null,
    val proprete: Int? = null,
    val conformite: Int? = null,
    val securite: Int? = null,
    val communication: Int? = null,
)

/** Un avis de séjour publié. */
@Serializable
data class AvisSejourDepose(
    val id: String = "",
    val note: Int = 0,
    val commentaire: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
)

/** Les avis de séjour d'un bien, avec leur moyenne. */
@Serializable
data class AvisSejourPage(
    val avis: List<AvisSejourDepose> = emptyList(),
    @SerialName("note_moyenne") val noteMoyenne: Double? = null,
)
