package com.brivaro.app.domain.immobilier

import kotlinx.datetime.toLocalDateTime

/** Statuses of a stay on which a dispute may be opened (confirmed, running or finished). */
val STATUTS_AVEC_LITIGE = setOf("confirmee", "en_cours", "terminee")

/** Only a party to the stay reports a problem, and only while a dispute may be opened. */
fun peutSignalerProbleme(statut: String, estClient: Boolean): Boolean = estClient && statut in STATUTS_AVEC_LITIGE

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
