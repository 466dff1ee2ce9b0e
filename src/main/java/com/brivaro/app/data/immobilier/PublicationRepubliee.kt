package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Réponse de la republication : l'annonce remise en ligne et sa nouvelle fin. */
@Serializable
data class PublicationRepubliee(
    val id: String = "",
    @SerialName("annonce_en_ligne") val annonceEnLigne: Boolean = true,
    @SerialName("publication_etat") val publicationEtat: String? = null,
    @SerialName("publication_fin") val publicationFin: String? = null,
)
