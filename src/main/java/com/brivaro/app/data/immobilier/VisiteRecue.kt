package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Demande de visite sur un de mes biens (côté propriétaire).
 */
@Serializable
data class VisiteRecue(
    val id: String = "",
    @SerialName("bien_id") val bienId: String = "",
    @SerialName("bien_titre") val bienTitre: String? = null,
    @SerialName("bien_quartier") val bienQuartier: String? = null,
    @SerialName("bien_ville") val bienVille: String? = null,
    @SerialName("visiteur_id") val visiteurId: String = "",
    @SerialName("visiteur_nom") val visiteurNom: String? = null,
    @SerialName("visiteur_prenom") val visiteurPrenom: String? = null,
    val telephone: String? = null,
    @SerialName("date_visite") val dateVisite: String? = null,
    val message: String? = null,
    val statut: String = "demandee",
    @SerialName("created_at") val createdAt: String = "",
    @SerialName("duree_minutes") val dureeMinutes: Int? = null,
    @SerialName("fin_visite") val finVisite: String? = null,
    @SerialName("motif_annulation") val motifAnnulation: String? = null,
    @SerialName("accompagnateur_nom") val accompagnateurNom: String? = null,
    val interet: String? = null,
    @SerialName("compte_rendu") val compteRendu: String? = null
)
