package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

/** Abonnement actif sur la plateforme. */
@Serializable
data class AbonnementActif(
    val slug: String = "",
    val nom: String = "",
    val prixGnf: Long = 0,
    val periode: String = "mois",
    val fonctionnalites: List<FonctionnalitePlan> = emptyList(),
    val statut: String? = null,
    val debut: String? = null,
    val fin: String? = null,
) {
    /** Alias de [slug]. */
    val planId: String get() = slug
}
