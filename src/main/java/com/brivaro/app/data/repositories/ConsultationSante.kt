package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

/** A consultation booked with a doctor (GET/POST /api/v1/sante/consultations). */
@Serializable
data class ConsultationSante(
    val id: String,
    val medecinId: String = "",
    val typeConsultation: String = "",
    val motif: String = "",
    val dateConsultation: String = "",
    val scheduledAt: String? = null,
    val diagnostic: String? = null,
    val statut: String = "",
    val montant: Long = 0,
    val medecinNom: String? = null,
)

/** A patient's review of a doctor. */
@Serializable
data class AvisMedecin(val note: Int, val auteurLabel: String? = null, val commentaire: String? = null)

/** A vaccination entry of the health record. */
@Serializable
data class EntreeCarnet(
    val id: String,
    val typeLabel: String,
    val doseNumero: Int = 1,
    val dateAdministration: String = "",
    val nomCentre: String? = null,
    val prochaineDose: String? = null,
    val titre: String? = null,
)
