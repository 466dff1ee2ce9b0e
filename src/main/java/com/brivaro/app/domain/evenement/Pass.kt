/*
 * Serializable record of a purchased event pass, linking user, event and ticket type to payment
 * and usage data.
 */
package com.brivaro.app.domain.evenement

import kotlinx.serialization.Serializable

/**
 * Fields missing from decoded input take their defaults, such as statut VALIDE and devise GNF.
 */
@Serializable
data class Pass(
    val id: String,
    val userId: String,
    val evenementId: String,
    val typeBilletId: String,
    val typeBillet: TypeBillet? = null,
    val statut: StatutPass = StatutPass.VALIDE,
    val qrCode: String? = null,
    val referenceAchat: String? = null,
    val montantPaye: Long,
    val devise: String = "GNF",
    val utilisableDepuis: String? = null,
    val utilisableJusquaAt: String? = null,
    val utiliseAt: String? = null,
    val pdfUrl: String? = null,
    val createdAt: String,
)
