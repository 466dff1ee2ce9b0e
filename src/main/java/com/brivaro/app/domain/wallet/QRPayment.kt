package com.brivaro.app.domain.wallet

import kotlinx.serialization.Serializable

/**
 * ═══════════════════════════════════════════════════════════════
 * PAIEMENT VIA QR CODE
 * ═══════════════════════════════════════════════════════════════
 */
@Serializable
data class QRPayment(
    val qrData: String, // Données du QR scanné
    val montant: Long,
    val vendeurId: String? = null,
    val vendeurNom: String? = null,
    val description: String? = null,
    val expiresAt: String? = null
)
