package com.brivaro.app.domain.wallet

import kotlinx.serialization.Serializable

/** Résultat d'une conversion de points cashback. */
@Serializable
data class ConversionCashback(
    val pointsConvertis: Long,
    val montantCredite: Long,
    val nouveauSolde: Long,
    val pointsRestants: Long,
)
