/*
 * Serializable mission profile bundled with its skills and reviews; each list is empty when
 * missing from the input.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

@Serializable
data class PrestataireMissionDetail(
    val profil: PrestataireMission,
    val competences: List<CompetencePrestataire> = emptyList(),
    val avis: List<AvisPrestataireMission> = emptyList()
)
