package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The body of a new or edited offer (POST/PUT `/missions/offres`). */
@Serializable
data class CreerOffreDemande(
    val titre: String,
    val description: String,
    @SerialName("type") val jobType: String? = null,
    @SerialName("categorie_id") val metierCode: String? = null,
    @SerialName("competences_requises") val requiredSkills: List<String>? = null,
    @SerialName("budget_min") val budgetMin: Long? = null,
    @SerialName("budget_max") val budgetMax: Long? = null,
    @SerialName("mode_paiement") val pricingMode: String? = null,
    val region: String? = null,
    @SerialName("remote") val isRemote: Boolean? = null,
    @SerialName("urgent") val isUrgent: Boolean? = null,
    @SerialName("duree_estimee") val dureeEstimee: String? = null,
)
