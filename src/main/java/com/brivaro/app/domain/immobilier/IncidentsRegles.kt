package com.brivaro.app.domain.immobilier

/** The statuses of a lease incident, as the server moves them: reported, being handled, resolved. */
val STATUTS_INCIDENT: List<ChoixImmo> = listOf(
    ChoixImmo("signale", "Signalé"),
    ChoixImmo("en_cours", "En cours"),
    ChoixImmo("resolu", "Résolu"),
)
