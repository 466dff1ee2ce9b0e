package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

/**
 * Requête de dépôt sur l'épargne.
 */
@Serializable
data class DepotEpargneRequest(
    val amount: Long,
    val pin: String,
)
