/*
 * Describes one lease record as a kotlinx.serialization model, mapping snake_case JSON keys onto
 * camelCase properties so one class serves for both decoding and encoding.
 */
package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Bail(
    val id: String = "",
    @SerialName("bien_id") val bienId: String = "",
    @SerialName("proprietaire_id") val proprietaireId: String = "",
    @SerialName("locataire_id") val locataireId: String? = null,
    @SerialName("numero_bail") val numeroBail: String? = null,
    @SerialName("loyer_mensuel") val loyerMensuel: Double = 0.0,
    @SerialName("charges_mensuelles") val chargesMensuelles: Double = 0.0,
    val devise: String = "GNF",
    val caution: Double = 0.0,
    @SerialName("caution_statut") val cautionStatut: String? = null,
    @SerialName("date_debut") val dateDebut: String = "",
    @SerialName("date_fin") val dateFin: String? = null,
    @SerialName("duree_mois") val dureeMois: Int? = null,
    val statut: String = "brouillon",
    @SerialName("jour_prelevement") val jourPrelevement: Int? = null,
    @SerialName("prelevement_auto") val prelevementAuto: Boolean = false,
    @SerialName("mode_encaissement") val modeEncaissement: String = "wallet",
    @SerialName("taux_indexation") val tauxIndexation: Double? = null,
    @SerialName("contrat_signe_le") val contratSigneLe: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("bien_titre") val bienTitre: String? = null,
    @SerialName("bien_adresse") val bienAdresse: String? = null,
    @SerialName("bien_region") val bienRegion: String? = null,
    @SerialName("bien_photos") val bienPhotos: List<String> = emptyList(),
    @SerialName("proprietaire_nom") val proprietaireNom: String? = null,
    @SerialName("locataire_nom") val locataireNom: String? = null,
    @SerialName("nb_locataires") val nbLocataires: Int = 0,
    @SerialName("nb_signatures") val nbSignatures: Int = 0,
    val reference: String? = null,
    val role: String? = null,
    @SerialName("montant_mensuel") val montantMensuel: Double? = null,
    @SerialName("jour_paiement") val jourPaiement: Int? = null,
    @SerialName("adresse_code") val adresseCode: String? = null,
    @SerialName("paiement_mois_courant") val paiementMoisCourant: String? = null,
    @SerialName("mandat_prelevement") val mandatPrelevement: String? = null
)
