package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Photo (ou vidéo) d'un bien, par adresse, avec sa légende. */
@Serializable
data class MediaImmobilier(
    val id: String = "",
    val url: String = "",
    val legende: String? = null,
    val type: String = "photo",
    @SerialName("est_principal") val estPrincipal: Boolean = false,
)
