package com.brivaro.app.domain.wallet

import kotlinx.serialization.Serializable

/** The QR codes the user scanned or had scanned, newest first (GET /qr/historique). */
@Serializable
data class HistoriqueQr(val historique: List<LigneHistoriqueQr> = emptyList())
