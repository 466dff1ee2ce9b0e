package com.brivaro.app.domain.wallet

import kotlinx.serialization.Serializable

/**
 * Corps de requête pour recharger le crédit téléphonique.
 */
@Serializable
data class DemandeAirtime(
    val phoneDest: String,
    val montant: Long,
    val pin: String,
)
