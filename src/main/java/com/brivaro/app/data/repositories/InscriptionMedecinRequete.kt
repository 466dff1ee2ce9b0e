/*
 * Holds the fields of one serializable request body, with two properties sent under snake_case
 * JSON keys.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The three nullable fields default to null when omitted, while the fee and the list of modes must
 * always be supplied.
 */
@Serializable
internal data class InscriptionMedecinRequete(
    val nom: String,
    val specialite: String,
    val description: String? = null,
    val telephone: String? = null,
    val region: String? = null,
    @SerialName("tarif_consultation") val tarifConsultation: Int,
    @SerialName("modes_consultation") val modesConsultation: List<String>,
)
