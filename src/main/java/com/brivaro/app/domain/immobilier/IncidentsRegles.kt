package com.brivaro.app.domain.immobilier

/** The statuses of a lease incident, as the server moves them: reported, being handled, resolved. */
val STATUTS_INCIDENT: List<ChoixImmo> = listOf(
    ChoixImmo("signale", "Signalé"),
    ChoixImmo("en_cours", "En cours"),
    ChoixImmo("resolu", "Résolu"),
)

/** The types of a lease incident the app reports (the report form sends « autre »); another type shows as given. */
val TYPES_INCIDENT: List<ChoixImmo> = listOf(
    ChoixImmo("autre", "Autre"),
)

/** The types of the providers an incident may be assigned to; another type shows as given. */
val TYPES_PRESTATAIRE: List<ChoixImmo> = listOf(
    ChoixImmo("geometre", "Géomètre"),
    ChoixImmo("notaire", "Notaire"),
    ChoixImmo("artisan", "Artisan"),
)
