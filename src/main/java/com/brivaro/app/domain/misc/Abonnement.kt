package com.brivaro.app.domain.misc

import kotlinx.serialization.Serializable

/** Famille Abonnements */
@Serializable
data class Abonnement(
    val id: String,
    val userId: String,
    val planId: String,
    val plan: Plan? = null,
    val statut: StatutAbonnement = StatutAbonnement.ESSAI,
    val dateDebut: String,
    val dateFin: String? = null,
    val renouvellementAuto: Boolean = true,
    val montantPaye: Long = 0,
    val devise: String = "GNF",
    val createdAt: String,
    val updatedAt: String? = null
)
