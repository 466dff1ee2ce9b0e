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

/** The number typed for airtime, as the operators know it: +224 and the local digits. */
fun numeroAirtime(saisie: String): String {
    val chiffres = saisie.filter { it.isDigit() }
    return "+224" + if (chiffres.length > 9 && chiffres.startsWith("224")) chiffres.drop(3) else chiffres
}

/** The operator whose prefix starts the local part of the number, or null. */
fun operateurDuNumero(saisie: String, operateurs: List<OperateurAirtime>): OperateurAirtime? {
    val local = numeroAirtime(saisie).removePrefix("+224")
    if (local.length < 2) return null
    return operateurs.firstOrNull { op -> op.prefixes.any { local.startsWith(it) } }
}
