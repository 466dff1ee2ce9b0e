package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Catalogue de publication : les types de bien et d'offre que l'on peut publier. */
@Serializable
data class CataloguePublication(
    @SerialName("types_bien") val typesBien: List<OptionChamp> = emptyList(),
    @SerialName("types_offre") val typesOffre: List<OptionChamp> = emptyList(),
)
