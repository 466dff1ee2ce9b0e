package com.brivaro.app.data.immobilier

import kotlinx.serialization.Serializable

/** Description d'annonce rédigée à partir de la fiche du bien. */
@Serializable
data class DescriptionProposee(
    val description: String = "",
)
