package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Photo (ou vidéo) d'un bien, par adresse, avec sa légende. */
@Serializable
data class MediaImmobilier(
    val id: String = "",
    val url: String = "",
    val legende: String? = null,
    @SerialName("type_media") val typeMedia: String = "photo",
    @SerialName("est_principal") val estPrincipal: Boolean = false,
)
