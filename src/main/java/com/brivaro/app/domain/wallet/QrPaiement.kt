package com.brivaro.app.domain.wallet

import kotlinx.serialization.Serializable

/** My receiving QR (POST /qr/generate/profil): the code to show and my Brivaro address. */
@Serializable
data class QrProfil(val qrCode: String, val mid: String? = null)

/** Body of POST /qr/generate/paiement-marchand: the amount and an optional reason. */
@Serializable
data class DemandeQrPaiement(val montant: Long, val motif: String? = null)

/** A merchant payment QR for a fixed amount. */
@Serializable
data class QrPaiementGenere(val qrCode: String, val montant: Long)

/** Body of POST /qr/scan. */
@Serializable
data class ScanQr(val qrCode: String)

/** What a scanned code pays: the beneficiary, and the amount and reason when the code fixes them. */
@Serializable
data class QrScanne(val qrCode: String, val beneficiaire: String, val montant: Long? = null, val motif: String? = null)

/** Body of POST /qr/pay: the scanned code, the payer's PIN, and the amount typed when the code fixes none. */
@Serializable
data class PaiementQr(val qrCode: String, val pin: String, val montant: Long? = null)

/** A completed QR payment and the payer's new balance. */
@Serializable
data class PaiementQrEffectue(val transactionId: String, val montant: Long, val nouveauSolde: Long? = null)
