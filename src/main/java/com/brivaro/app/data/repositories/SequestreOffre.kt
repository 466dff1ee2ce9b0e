package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The escrow of an offer: blocked at attribution, then paid to the provider or given back. */
@Serializable
data class SequestreOffre(
    val statut: String = "aucun",
    val solde: Long? = null,
    @SerialName("montant_bloque") val montantBloque: Long = 0,
    @SerialName("net_prevu") val netPrevu: Long? = null,
    @SerialName("commission_prevue") val commissionPrevue: Long? = null,
    @SerialName("verse_prestataire") val versePrestataire: Long = 0,
    @SerialName("commission_prelevee") val commissionPrelevee: Long = 0,
    @SerialName("rendu_client") val renduClient: Long = 0,
)
