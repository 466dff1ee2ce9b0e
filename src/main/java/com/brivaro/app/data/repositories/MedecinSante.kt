/*
 * Decodes a doctor from the health directory; a missing specialiteLabel, hopital or prixMessagerie
 * falls back to specialite, etablissement (or empty) and tarifConsultation.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

/** A doctor of the health directory (GET /api/v1/sante/medecins, …/{id}). */
@Serializable
data class MedecinSante(
    val id: String,
    val nom: String,
    val prenom: String = "",
    val specialite: String = "",
    val specialiteLabel: String = specialite,
    val etablissement: String? = null,
    val hopital: String = etablissement.orEmpty(),
    val ville: String = "",
    val services: List<String> = emptyList(),
    val statut: String = "",
    val tarifConsultation: Long = 0,
    val prixMessagerie: Long = tarifConsultation,
) {
    /**
     * Trimmed, so an empty prenom with nom "X" gives "X" rather than " X".
     */
    val nomComplet: String get() = "$prenom $nom".trim()
}
