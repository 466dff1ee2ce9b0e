package com.brivaro.app.domain.abonnement

import kotlinx.serialization.Serializable

/** Ligne d'un abonnement à créer (produit + quantité). */
@Serializable
data class LigneCreationAbonnement(
    val produitId: String,
    val quantite: Int,
)
