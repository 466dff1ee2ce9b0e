package com.brivaro.app.data.agriculture

import kotlinx.serialization.Serializable

/** Corps de POST /agriculture/recoltes : la récolte qu'un producteur met en vente. */
@Serializable
data class PublicationRecolte(
    val produitId: String?,
    val variete: String,
    val prixParKg: Double,
    val quantiteKg: Long,
    val qualite: String,
    val bio: Boolean,
    val dateRecolte: String,
    val dateDisponibilite: String,
    val commentaire: String,
)
