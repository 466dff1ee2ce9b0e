package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The body of an offer's attribution to one provider. */
@Serializable
data class AttribuerOffreDemande(
    @SerialName("prestataire_id") val prestataireId: String,
    val commentaire: String? = null,
)
