/*
 * Holds one profile record (title, skills, hourly and daily rates, rating, missions, portfolio,
 * location) as an immutable value that kotlinx.serialization can encode and decode.
 */
package com.brivaro.app.domain.emploi

import kotlinx.serialization.Serializable

/**
 * When decoding, fields with defaults may be absent and take their default, but id, userId, titre
 * and createdAt are required, so input missing any of them fails.
 */
@Serializable
data class ProfilPrestataire(
    val id: String,
    val userId: String,
    val titre: String,
    val bio: String? = null,
    val competences: List<String> = emptyList(),
    val tarifHoraire: Long? = null,
    val tarifJournalier: Long? = null,
    val devise: String = "GNF",
    val disponible: Boolean = true,
    val noteGlobale: Double = 0.0,
    val nombreMissions: Int = 0,
    val portfolio: List<String> = emptyList(),
    val certifications: List<String> = emptyList(),
    val ville: String? = null,
    val pays: String = "GN",
    val createdAt: String,
    val updatedAt: String? = null,
)
