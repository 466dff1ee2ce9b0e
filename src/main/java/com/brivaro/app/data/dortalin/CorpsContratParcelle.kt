/*
 * Serializable payload for a parcel contract: a down payment plus an instalment schedule.
 */
package com.brivaro.app.data.dortalin

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If periodicite_mois is missing, it decodes as 1; if premiere_echeance_le is missing, it decodes
 * as null.
 */
@Serializable
data class CorpsContratParcelle(
    val acompte: Long,
    @SerialName("nombre_echeances") val nombreEcheances: Int,
    @SerialName("periodicite_mois") val periodiciteMois: Int = 1,
    @SerialName("premiere_echeance_le") val premiereEcheanceLe: String? = null,
)
