/*
 * Serializable payment record for one colis. If the statut, montant or created_at key is missing,
 * that field decodes to its default.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaiementLogistics(
    val id: String,
    @SerialName("colis_id") val colisId: String,
    val methode: String,
    val statut: String = "en_attente",
    val montant: Long = 0L,
    @SerialName("created_at") val createdAt: String? = null,
)
