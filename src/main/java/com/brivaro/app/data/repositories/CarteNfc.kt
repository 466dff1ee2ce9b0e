/*
 * Immutable kotlinx.serialization record describing a card by id, NFC identifier and status.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id, nfc_id and statut must appear in the JSON; every other property defaults to null when
 * its key is absent.
 */
@Serializable
data class CarteNfc(
    val id: String,
    @SerialName("nfc_id") val nfcId: String,
    val did: String? = null,
    val tier: String? = null,
    val statut: String,
    @SerialName("total_lectures") val totalLectures: Int? = null,
    @SerialName("date_emission") val dateEmission: String? = null,
    @SerialName("date_expiration") val dateExpiration: String? = null
)
