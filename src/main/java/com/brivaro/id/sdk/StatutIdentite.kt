package com.brivaro.id.sdk

import kotlinx.serialization.Serializable

/**
 * Statut d'identité.
 *
 * @property kycNiveau Niveau KYC.
 * @property kycStatut Statut KYC.
 * @property fitsScore Score FITS.
 * @property fitsTier Tier FITS.
 * @property documentRecent Document le plus récent.
 * @property carteNfc Indique si une carte NFC est associée.
 */
@Serializable
data class StatutIdentite(
    val kycNiveau: String? = null,
    val kycStatut: String? = null,
    val fitsScore: Int? = null,
    val fitsTier: String? = null,
    val documentRecent: String? = null,
    val carteNfc: Boolean? = null,
)
