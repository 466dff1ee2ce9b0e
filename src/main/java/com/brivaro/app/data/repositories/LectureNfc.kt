package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One read of the NFC identity card by a terminal (GET /identite/nfc/reads). */
@Serializable
data class LectureNfc(
    val id: String,
    val lecteur: String? = null,
    @SerialName("date_lecture") val dateLecture: String? = null,
)
