package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Signalement porté sur une cible (type et identifiant). */
@Serializable
data class Signalement(
    val id: String,
    @SerialName("cible_type") val cibleType: String,
    @SerialName("cible_id") val cibleId: String? = null,
    val raison: String,
    val description: String? = null,
    val statut: String = "ouvert",
    @SerialName("created_at") val createdAt: String? = null,
)
