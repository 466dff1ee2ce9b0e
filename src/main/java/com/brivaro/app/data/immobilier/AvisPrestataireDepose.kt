package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Avis enregistré sur un prestataire, tel que le serveur le renvoie. */
@Serializable
data class AvisPrestataireDepose(
    val id: String = "",
    val note: Int = 0,
    val commentaire: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
)
