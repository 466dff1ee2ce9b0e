package com.brivaro.app.data.finance

import kotlinx.serialization.Serializable

/**
 * Résultat d'un paiement de contribution.
 *
 * @property succes Indique si le paiement a été accepté.
 */
@Serializable
data class PaiementContributionResult(
    val succes: Boolean = true
)
