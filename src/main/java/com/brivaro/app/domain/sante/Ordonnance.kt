/*
 * Serializable record linking a consultation, patient and medecin to Medicament entries,
 * instructions and validity details.
 */
package com.brivaro.app.domain.sante

import kotlinx.serialization.Serializable

/**
 * Properties that have defaults may be left out of decoded input, which then takes those defaults.
 */
@Serializable
data class Ordonnance(
    val id: String,
    val consultationId: String,
    val patientId: String,
    val medecinId: String,
    val medicaments: List<Medicament> = emptyList(),
    val instructions: String? = null,
    val validiteJours: Int = 30,
    val emiseAt: String,
    val expiresAt: String? = null,
    val pdfUrl: String? = null
)
