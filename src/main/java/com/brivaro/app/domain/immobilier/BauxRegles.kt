package com.brivaro.app.domain.immobilier

import app.coroutines.DateFormatter

/** A backend date as the immobilier screens show it (`20/12/2026`), or null. */
fun dateCourte(iso: String?): String? = DateFormatter.format(iso)

/** The label of a lease status. */
fun libelleStatutBail(statut: String): String = when (statut) {
    "brouillon" -> "Brouillon"
    "a_signer" -> "À signer"
    "actif" -> "En cours"
    "resilie" -> "Résilié"
    "termine" -> "Terminé"
    "expire" -> "Expiré"
    "annule" -> "Annulé"
    else -> statut
}

/** A month `2026-12` as `décembre 2026`; what isn't one is shown as given. */
fun moisLisible(mois: String): String = runCatching {
    java.time.YearMonth.parse(mois.take(7)).format(java.time.format.DateTimeFormatter.ofPattern("MMMM yyyy", java.util.Locale.FRENCH))
}.getOrDefault(mois)
