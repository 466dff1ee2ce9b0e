/*
 * Serializable delivery proof attached to a shipment through expeditionId.
 */
package com.brivaro.app.domain.logistics

import kotlinx.serialization.Serializable

/**
 * Only id, expeditionId, type and recuAt are required when decoding; every other field defaults to
 * null.
 */
@Serializable
data class PreuveLivraison(
    val id: String,
    val expeditionId: String,
    val type: String,
    val photoUrl: String? = null,
    val signatureUrl: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val recepteurNom: String? = null,
    val recuAt: String,
)
