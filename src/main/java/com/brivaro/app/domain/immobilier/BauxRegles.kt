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

/** The label of a month's rent payment status. */
fun String.libelleStatutPaiement(): String = when (this) {
    "paye" -> "Payé"
    "en_attente" -> "En attente"
    "en_retard" -> "En retard"
    "echoue" -> "Échoué"
    else -> this
}

/** Whether the tenant pays this month's rent through the app: an active lease collected by the wallet, not paid nor being paid. */
fun peutPayerLoyer(estLocataire: Boolean, bailActif: Boolean, dejaPaye: Boolean, statutPaiement: String?, modeEncaissement: String?): Boolean =
    estLocataire && bailActif && !dejaPaye && statutPaiement != "en_attente" && modeEncaissement != "direct"
