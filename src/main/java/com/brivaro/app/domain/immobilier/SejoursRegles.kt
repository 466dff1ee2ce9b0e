package com.brivaro.app.domain.immobilier

/** Statuses of a stay on which a dispute may be opened (confirmed, running or finished). */
val STATUTS_AVEC_LITIGE = setOf("confirmee", "en_cours", "terminee")

/** Only a party to the stay reports a problem, and only while a dispute may be opened. */
fun peutSignalerProbleme(statut: String, estClient: Boolean): Boolean = estClient && statut in STATUTS_AVEC_LITIGE

/** The server's zone: the stay's days (arrival from today on) are counted in it. */
val FUSEAU_SERVEUR_SEJOUR: kotlinx.datetime.TimeZone = kotlinx.datetime.TimeZone.of("Africa/Conakry")
