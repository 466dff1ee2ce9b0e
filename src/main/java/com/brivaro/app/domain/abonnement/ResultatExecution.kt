package com.brivaro.app.domain.abonnement

import kotlinx.serialization.Serializable

/**
 * Réponse d'une exécution : la commande créée,
 * son montant, la réduction abonnement et la prochaine date.
 */
@Serializable
data class ResultatExecution(
    val commandeId: String,
    val montant: Long = 0L,
    val reduction: Long = 0L,
    val prochaine: String? = null,
    val escrowId: String? = null,
)
