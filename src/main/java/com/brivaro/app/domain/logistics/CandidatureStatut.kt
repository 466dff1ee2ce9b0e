package com.brivaro.app.domain.logistics

/** A candidature still stands (awaiting review or approved) unless it was refused. */
fun candidatureVivante(statut: String): Boolean = statut != "rejete"

/** The label of a driver's or courier's candidature status. */
fun libelleCandidature(statut: String): String = when (statut) {
    "en_attente" -> "Candidature en cours d'examen"
    "approuve" -> "Candidature approuvée"
    "rejete" -> "Candidature refusée"
    else -> statut
}
