package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Corps de `POST /immobilier/prestataires/{id}/avis`. */
@Serializable
data class CorpsAvisPrestataire(
    val note: Int,
    val commentaire: String? = null,
    @SerialName("preneur_id") val preneurId: String? = null,
)
