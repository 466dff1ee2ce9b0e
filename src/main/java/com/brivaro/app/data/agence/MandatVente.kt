/*
 * Describes one sale mandate on a property as a plain serializable record, mapping snake_case keys
 * onto Kotlin properties. It has no behaviour of its own, so the meaning of text fields such as
 * etat or exclusivite comes from the code that reads them.
 */
package com.brivaro.app.data.agence

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and bienId have no default, so decoding fails when either key is absent. Any other
 * missing key falls back to an empty string or null.
 */
@Serializable
data class MandatVente(
    val id: String,
    @SerialName("bien_id") val bienId: String,
    @SerialName("bien_titre") val bienTitre: String? = null,
    @SerialName("bien_quartier") val bienQuartier: String? = null,
    @SerialName("bien_ville") val bienVille: String? = null,
    @SerialName("agence_id") val agenceId: String = "",
    @SerialName("agence_nom") val agenceNom: String? = null,
    val exclusivite: String = "",
    @SerialName("prix_presentation_gnf") val prixPresentationGnf: Double? = null,
    @SerialName("honoraires_mode") val honorairesMode: String = "",
    @SerialName("honoraires_valeur") val honorairesValeur: Double? = null,
    @SerialName("honoraires_a_charge") val honorairesACharge: String = "",
    @SerialName("debut_le") val debutLe: String? = null,
    @SerialName("fin_le") val finLe: String? = null,
    @SerialName("accepte_le") val accepteLe: String? = null,
    @SerialName("revoque_le") val revoqueLe: String? = null,
    @SerialName("motif_revocation") val motifRevocation: String? = null,
    val etat: String = "",
    @SerialName("mandant_nom") val mandantNom: String? = null,
    @SerialName("propose_par_nom") val proposeParNom: String? = null,
    @SerialName("mandat_proprietaire") val mandatProprietaire: String? = null
)
