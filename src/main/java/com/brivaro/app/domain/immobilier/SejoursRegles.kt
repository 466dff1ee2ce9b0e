package com.brivaro.app.domain.immobilier

/** Statuses of a stay on which a dispute may be opened (confirmed, running or finished). */
val STATUTS_AVEC_LITIGE = setOf("confirmee", "en_cours", "terminee")

/** Only a party to the stay reports a problem, and only while a dispute may be opened. */
fun peutSignalerProbleme(statut: String, estClient: Boolean): Boolean = estClient && statut in STATUTS_AVEC_LITIGE
