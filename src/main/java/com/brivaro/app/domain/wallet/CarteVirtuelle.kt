package com.brivaro.app.domain.wallet

import kotlinx.serialization.Serializable

/**
 * Carte virtuelle du porteur : numéro, nom du porteur, date d'expiration,
 * cvv éventuel, plafond, état d'activation et devise (GNF par défaut).
 */
@Serializable
data class CarteVirtuelle(
    val id: String,
    val numero: String,
    val nomPorteur: String,
    val dateExpiration: String,
    val cvv: String? = null,
    val plafond: Long = 0,
    val active: Boolean = true,
    val devise: String = "GNF",
)
