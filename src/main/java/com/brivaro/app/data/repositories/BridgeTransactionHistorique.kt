/*
 * Holds one historical transfer record for kotlinx.serialization, pairing a source operator,
 * number and whole-unit amount with a destination side, plus total fees, status and optional
 * reason and creation time.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Absent frais_total decodes as 0 and absent motif or created_at as null; every other key must be
 * present.
 */
@Serializable
data class BridgeTransactionHistorique(
    val id: String,
    val reference: String,
    @SerialName("operateur_source") val operateurSource: String,
    @SerialName("numero_source") val numeroSource: String,
    @SerialName("montant_source") val montantSource: Long,
    @SerialName("operateur_dest") val operateurDest: String,
    @SerialName("numero_dest") val numeroDest: String,
    @SerialName("montant_dest") val montantDest: Long,
    @SerialName("frais_total") val fraisTotal: Long = 0,
    val statut: String,
    val motif: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
)
