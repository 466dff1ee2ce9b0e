/*
 * Describes one parcel record as kotlinx.serialization reads and writes it as JSON, with
 * @SerialName linking each snake_case key to its camelCase property.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The eight properties without defaults are required: decoding JSON that lacks any of them throws
 * a MissingFieldException. Missing optional keys take their defaults, so statut becomes cree and
 * the prices become 0. Dates stay as raw strings, and prixTotal is stored as given rather than
 * summed from prixTransport and fraisExpress.
 */
@Serializable
data class ColisLogistics(
    val id: String,
    @SerialName("code_colis") val codeColis: String,
    @SerialName("expedition_id") val expeditionId: String? = null,
    @SerialName("expediteur_nom") val expediteurNom: String,
    @SerialName("expediteur_telephone") val expediteurTelephone: String,
    @SerialName("expediteur_ville") val expediteurVille: String,
    @SerialName("destinataire_nom") val destinataireNom: String,
    @SerialName("destinataire_telephone") val destinataireTelephone: String,
    @SerialName("destinataire_ville") val destinataireVille: String,
    @SerialName("poids_kg") val poidsKg: Double = 0.0,
    val description: String? = null,
    @SerialName("valeur_declaree") val valeurDeclaree: Long? = null,
    @SerialName("prix_transport") val prixTransport: Long = 0,
    @SerialName("frais_express") val fraisExpress: Long = 0,
    @SerialName("prix_total") val prixTotal: Long = 0,
    @SerialName("paiement_obligatoire_avance") val paiementObligatoireAvance: Boolean = false,
    @SerialName("paiement_valide") val paiementValide: Boolean = false,
    @SerialName("necessite_express") val necessiteExpress: Boolean = false,
    @SerialName("qr_code") val qrCode: String? = null,
    val statut: String = "cree",
    @SerialName("ville_depart") val villeDepart: String? = null,
    @SerialName("date_depart") val dateDepart: String? = null,
    @SerialName("created_at") val createdAt: String? = null
)
