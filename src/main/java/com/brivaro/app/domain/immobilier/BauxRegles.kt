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
