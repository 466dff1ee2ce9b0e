package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

// ── Identité & Carte NFC ───────────────────────────────────────────

@Serializable
data class IdentiteStatus(
    val kycNiveau: String = "inscription",
    val kycStatut: String = "",
    val fitsScore: Int = 0,
    val fitsTier: String? = null,
    val documentRecent: DocumentRecent? = null,
    val carteNfc: CarteNfcResume? = null
)
