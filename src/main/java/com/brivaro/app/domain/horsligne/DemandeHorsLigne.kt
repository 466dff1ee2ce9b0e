package com.brivaro.app.domain.horsligne

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** A merchant's request for an offline payment, read from its QR code: [montant] GNF to the merchant [marchand] (a phone number). */
@Serializable
data class DemandeHorsLigne(val marchand: String, val montant: Long) {
    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        /** The request [texte] holds, or null when it is not one (unreadable, no merchant, no positive amount). */
        fun lire(texte: String): DemandeHorsLigne? =
            runCatching { json.decodeFromString(serializer(), texte.trim()) }.getOrNull()
                ?.takeIf { it.marchand.isNotBlank() && it.montant > 0 }
    }
}
