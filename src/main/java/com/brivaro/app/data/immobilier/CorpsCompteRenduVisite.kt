package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Corps de `POST /immobilier/visites/{id}/compte-rendu`. */
@Serializable
data class CorpsCompteRenduVisite(
    val rapport: String,
    @SerialName("commentaire_candidat") val commentaireCandidat: String? = null,
)
