package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A medicine line of a prescription (GET /api/v1/sante/mes-ordonnances, …/ordonnances/{id}). */
@Serializable
data class MedicamentPrescrit(val nom: String, val posologie: String? = null)

/** The code a patient generates to open the health record to one doctor (POST …/carnet/generer-otp). */
@Serializable
data class OtpGenereResultat(val code: String, @SerialName("expire_le") val expireLe: String? = null)

/** The record opened to the doctor who checked the patient's code (POST …/carnet/verifier-otp). */
@Serializable
data class ConsentementOuvert(
    @SerialName("patient_id") val patientId: String,
    @SerialName("portees_autorisees") val porteesAutorisees: List<String> = emptyList(),
    @SerialName("expire_le") val expireLe: String? = null,
)
