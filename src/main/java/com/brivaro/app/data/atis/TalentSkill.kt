package com.brivaro.app.data.atis

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Compétence d'un talent avec niveau et vérification.
 */
@Serializable
data class TalentSkill(
    val id: String,
    @SerialName("talent_id") val talentId: String,
    @SerialName("skill_id") val skillId: String,
    val niveau: Int = 1,
    val verifie: Boolean = false,
    @SerialName("annees_experience") val anneesExperience: Double = 0.0,
    @SerialName("derniere_utilisation") val derniereUtilisation: String? = null,
    val nom: String? = null,
    val categorie: String? = null,
    @SerialName("sous_categorie") val sousCategorie: String? = null,
    val rarete: Double? = null,
    @SerialName("valeur_marche_gnf") val valeurMarcheGnf: Long? = null,
    val trending: Boolean = false,
)
