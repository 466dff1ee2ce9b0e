package com.brivaro.app.domain.wallet

import kotlinx.serialization.Serializable

/**
 * Résultat de l'utilisation d'un code de recharge : montant crédité, sa devise
 * (GNF par défaut) et, s'il est fourni, le nouveau solde.
 */
@Serializable
data class CodeRechargeUtilise(
    val montant: Long = 0,
    val devise: String = "GNF",
    val nouveauSolde: Long? = null,
)
