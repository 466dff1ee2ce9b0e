package com.brivaro.app.domain.abonnement

import kotlinx.serialization.Serializable

/** A recurring basket of the Marché: its articles, every [frequenceJours] days, active or paused;
 * the orders it has placed so far and what they cost in all. */
@Serializable
data class AbonnementMarche(
    val id: String,
    val titre: String,
    val frequenceJours: Int,
    val statut: String = "actif",
    val articlesActifs: List<ArticleAbonnement> = emptyList(),
    val nombreCommandesExecutees: Int = 0,
    val montantTotalDepense: Long = 0,
)

@Serializable
data class ArticleAbonnement(val id: String, val produitId: String, val produitNom: String = "", val quantite: Int = 1)

/** A basket's rhythm in words, from its [jours] (the detail page's subtitle). */
fun libelleFrequence(jours: Int): String = if (jours == 1) "Tous les jours" else "Tous les $jours jours"
