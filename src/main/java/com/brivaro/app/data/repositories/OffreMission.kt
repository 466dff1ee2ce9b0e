package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A published mission or job offer (`/missions/offres`). */
@Serializable
data class OffreMission(
    val id: String,
    val titre: String,
    val description: String? = null,
    val type: String? = null,
    @SerialName("categorie_id") val categorieId: String? = null,
    @SerialName("budget_min") val budgetMin: Long? = null,
    @SerialName("budget_max") val budgetMax: Long? = null,
    @SerialName("mode_paiement") val modePaiement: String? = null,
    val region: String? = null,
    @SerialName("competences_requises") val competencesRequises: List<String> = emptyList(),
    @SerialName("duree_estimee") val dureeEstimee: String? = null,
    val urgent: Boolean = false,
    val remote: Boolean = false,
    val statut: String = "ouverte",
    val sequestre: SequestreOffre? = null,
)
