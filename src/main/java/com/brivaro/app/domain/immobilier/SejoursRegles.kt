package com.brivaro.app.domain.immobilier

import kotlinx.datetime.toLocalDateTime

/** Statuses of a stay on which a dispute may be opened (confirmed, running or finished). */
val STATUTS_AVEC_LITIGE = setOf("confirmee", "en_cours", "terminee")

/** Only a party to the stay reports a problem, and only while a dispute may be opened. */
fun peutSignalerProbleme(statut: String, estClient: Boolean): Boolean = estClient && statut in STATUTS_AVEC_LITIGE

/** A party of a stay's dispute ([partie]: its side, « hote » or « voyageur ») as the viewer reads it ([estHote]: the viewer is the host). */
fun libellePartieLitige(partie: String?, estHote: Boolean): String = when (partie) {
    "hote" -> if (estHote) "Vous" else "L'hôte"
    "voyageur" -> if (estHote) "Le voyageur" else "Vous"
    else -> "Une partie"
}

/** The outcome of a dispute as the administrator decided it (its code, read out). */
fun libelleIssueLitige(issue: String): String = issue.replace('_', ' ').replaceFirstChar { it.uppercase() }

/** The server's zone: the stay's days (arrival from today on) are counted in it. */
val FUSEAU_SERVEUR_SEJOUR: kotlinx.datetime.TimeZone = kotlinx.datetime.TimeZone.of("Africa/Conakry")

/** A stay's hour as « 14:00 » (the server may send « 14:00:00 »); null when none is set. */
fun heureSejour(heure: String?): String? = heure?.takeIf { it.isNotBlank() }?.take(5)

/** A recorded arrival or departure time; null when absent or unreadable. */
fun instantSejour(iso: String?): kotlinx.datetime.Instant? = iso?.let { runCatching { kotlinx.datetime.Instant.parse(it) }.getOrNull() }

/** [instant] in [zone] as « 16/12/2026 à 14:05 ». */
fun dateHeureSejour(instant: kotlinx.datetime.Instant, zone: kotlinx.datetime.TimeZone): String =
    instant.toLocalDateTime(zone).let { "%02d/%02d/%d à %02d:%02d".format(it.dayOfMonth, it.monthNumber, it.year, it.hour, it.minute) }

/** A stay amenity's key as a label: « machine_a_laver » → « Machine a laver ». */
fun String.libelleEquipementSejour(): String = replace('_', ' ').replaceFirstChar { it.uppercase() }

/** The cancellation policies a host chooses (key as the server stores it). */
val POLITIQUES_ANNULATION: List<ChoixImmo> = listOf(
    ChoixImmo("flexible", "Flexible"),
    ChoixImmo("moderee", "Modérée"),
    ChoixImmo("stricte", "Stricte"),
)

private val REGLES_POLITIQUE = mapOf(
    "flexible" to "Remboursement intégral jusqu'à 24 heures avant l'arrivée.",
    "moderee" to "Remboursement intégral jusqu'à 5 jours avant l'arrivée, la moitié ensuite.",
    "stricte" to "Remboursement de la moitié jusqu'à 7 jours avant l'arrivée, rien ensuite.",
)

/** A policy's label; « Non précisée » when none is set. */
fun libellePolitique(cle: String?): String = cle?.let { POLITIQUES_ANNULATION.libelleImmo(it) } ?: "Non précisée"

@JvmName("libellePolitiqueDe")
fun String?.libellePolitique(): String = libellePolitique(this)

/** What a policy refunds. */
fun reglePolitiqueAnnulation(cle: String?): String = REGLES_POLITIQUE[cle] ?: "L'hôte n'a pas précisé de politique d'annulation."

@JvmName("reglePolitiqueAnnulationDe")
fun String?.reglePolitiqueAnnulation(): String = reglePolitiqueAnnulation(this)

/** The amenities a short-stay host ticks (key as the server stores it). */
val EQUIPEMENTS_SEJOUR: List<ChoixImmo> = listOf(
    "wifi", "climatisation", "cuisine", "machine_a_laver", "television", "eau_chaude", "groupe_electrogene", "parking", "piscine",
).map { ChoixImmo(it, it.libelleEquipementSejour()) }

/** A typed hour (« 14h », « 9:30 », « 14:00 ») as « HH:mm »; null when unreadable. */
fun heureSaisieSejour(saisie: String): String? {
    val m = Regex("""^\s*(\d{1,2})\s*[:hH]\s*(\d{2})?\s*$""").find(saisie) ?: return null
    val h = m.groupValues[1].toInt()
    val min = m.groupValues[2].ifEmpty { "0" }.toInt()
    return if (h in 0..23 && min in 0..59) "%02d:%02d".format(h, min) else null
}

/** The reasons a stay's dispute is opened for; the form opens on the first. */
val MOTIFS_LITIGE_SEJOUR = listOf("Logement non conforme à l'annonce", "Problème de propreté", "Accès impossible au logement", "Autre")
