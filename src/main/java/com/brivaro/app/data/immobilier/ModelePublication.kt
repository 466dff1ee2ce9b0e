package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Modèle de la fiche d'annonce d'un type de bien et d'offre : les champs à saisir. */
@Serializable
data class ModelePublication(
    @SerialName("type_bien") val typeBien: String = "",
    @SerialName("type_offre") val typeOffre: String = "",
    @SerialName("libelle_type") val libelleType: String = "",
    @SerialName("unite_prix") val unitePrix: String? = null,
    val champs: List<ChampPublication> = emptyList(),
)
