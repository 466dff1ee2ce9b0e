package com.brivaro.app.data.argent

import kotlinx.serialization.Serializable

/**
 * Réponse au règlement d'un paiement hors ligne : indicateur `deja`, le
 * `paiement` réglé et le `marchand`.
 */
@Serializable
data class ReponseReglementHorsLigne(
    val deja: Boolean,
    val paiement: PaiementRegleHorsLigne,
    val marchand: String,
)
