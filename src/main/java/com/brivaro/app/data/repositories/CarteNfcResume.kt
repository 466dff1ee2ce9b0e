package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The NFC card as the identity status sums it up. */
@Serializable
data class CarteNfcResume(
    val statut: String,
    @SerialName("nfc_id") val nfcId: String? = null,
)
