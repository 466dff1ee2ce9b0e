package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Candidature d'un prestataire à une offre de mission.
 */
@Serializable
data class CandidatureMission(
    val id: String,
    @SerialName("offre_id") val offreId: String,
    @SerialName("prestataire_id") val prestataireId: String? = null,
    val message: String? = null,
    @SerialName("tarif_propose") val tarifPropose: Long? = null,
    val statut: String = "en_attente",
    @SerialName("offre_titre") val offreTitre: String? = null,
    @SerialName("budget_min") val budgetMin: Long? = null,
    @SerialName("budget_max") val budgetMax: Long? = null,
    @SerialName("nom_professionnel") val nomProfessionnel: String? = null,
    @SerialName("photo_url") val photoUrl: String? = null,
    @SerialName("note_moyenne") val noteMoyenne: Double? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("sequestre_requis") val sequestreRequis: Boolean? = null,
    @SerialName("montant_sequestre") val montantSequestre: Long? = null,
    @SerialName("devise_sequestre") val deviseSequestre: String? = null,
    @SerialName("raison_sans_sequestre") val raisonSansSequestre: String? = null,
)
