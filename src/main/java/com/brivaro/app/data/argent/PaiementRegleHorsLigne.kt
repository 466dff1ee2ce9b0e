package com.brivaro.app.data.argent

import kotlinx.serialization.Serializable

/** Un paiement réglé, conservé pour le mode hors-ligne. */
@Serializable
data class PaiementRegleHorsLigne(
    val code: String,
    val reference: String,
    val montant: Long,
    val devise: String,
    val statut: String,
)
