package com.brivaro.app.domain.wallet

import kotlinx.serialization.Serializable

/** A mobile operator airtime can be bought for: the number prefixes it serves, its fee rate and limits. */
@Serializable
data class OperateurAirtime(
    val code: String,
    val nom: String,
    val prefixes: List<String> = emptyList(),
    val tauxFrais: Double = 0.0,
    val montantMin: Long = 0,
    val montantMax: Long = Long.MAX_VALUE,
)

/** An airtime purchase and its status ([StatutsAirtime]). */
@Serializable
data class CommandeAirtime(
    val id: String,
    val phoneDest: String,
    val montant: Long,
    val frais: Long = 0,
    val operateur: String? = null,
    val statut: String,
    val createdAt: String = "",
)
