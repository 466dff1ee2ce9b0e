package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

/** A Business plan of the catalogue (/api/v1/plans). */
@Serializable
data class PlanAbonnement(
    val slug: String,
    val nom: String,
    val prixGnf: Long = 0,
    val periode: String = "mois",
    val fonctionnalites: List<FonctionnalitePlan> = emptyList(),
)
