package com.brivaro.app.data.carte

import kotlinx.serialization.Serializable

/** Réponse à une correction. */
@Serializable
data class ReponseCorrection(
    val statut: String = "",
    val message: String = "",
)
