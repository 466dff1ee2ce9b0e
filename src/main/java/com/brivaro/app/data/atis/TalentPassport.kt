/*
 * Models one talent's passport record for kotlinx serialization, with snake_case keys mapped to
 * these properties through SerialName.
 */
package com.brivaro.app.data.atis

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys missing from the input take the listed defaults, so an absent completion rate reads as
 * 100.0 while mission count and scores read as zero.
 */
@Serializable
data class TalentPassport(
    val id: String,
    @SerialName("talent_id") val talentId: String,
    @SerialName("passport_number") val passportNumber: String,
    @SerialName("missions_verifiees") val missionsVerifiees: Int = 0,
    @SerialName("note_moyenne") val noteMoyenne: Double = 0.0,
    @SerialName("score_fiabilite") val scoreFiabilite: Double = 0.0,
    @SerialName("taux_completion") val tauxCompletion: Double = 100.0,
    val statut: String = "actif",
    val prenom: String? = null,
    val nom: String? = null,
    @SerialName("photo_url") val photoUrl: String? = null
)
