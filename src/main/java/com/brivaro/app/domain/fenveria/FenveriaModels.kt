/*
 * Provides community display helpers: fixed category keys with French labels and a lookup that
 * falls back to capitalising unknown keys, plus a formatter turning an ISO timestamp into a French
 * relative age or, past a week, an absolute date.
 */
package com.brivaro.app.domain.fenveria

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/** Les catégories prédéfinies d'une communauté. */
val CATEGORIES_COMMUNAUTE = listOf(
    CategorieCommunaute("mode", "Mode"),
    CategorieCommunaute("tech", "Tech"),
    CategorieCommunaute("alimentation", "Alimentation"),
    CategorieCommunaute("artisanat", "Artisanat"),
    CategorieCommunaute("beaute", "Beauté"),
    CategorieCommunaute("sport", "Sport"),
    CategorieCommunaute("musique", "Musique"),
    CategorieCommunaute("education", "Éducation"),
)

/** Libellé français d'une catégorie ; repli sur la capitalisation si inconnue. */
fun libelleCategorie(cle: String): String =
    CATEGORIES_COMMUNAUTE.firstOrNull { it.cle == cle.lowercase() }?.libelle
        ?: cle.replaceFirstChar { it.uppercase() }

/**
 * Abbreviated French month names indexed 0 to 11, so the 1 to 12 monthNumber is shifted down by
 * one.
 */
private val MOIS_COURTS =
    listOf("janv.", "févr.", "mars", "avr.", "mai", "juin", "juil.", "août", "sept.", "oct.", "nov.", "déc.")

/**
 * Libellé relatif français d'un horodatage ISO, repli à la date absolue au-delà
 * d'une semaine.
 */
fun tempsRelatifCommunaute(
    iso: String?,
    maintenant: Instant,
    fuseau: TimeZone = TimeZone.currentSystemDefault(),
): String {
    // A null or unparsable timestamp yields an empty string instead of throwing.
    val ts = iso?.let { runCatching { Instant.parse(it) }.getOrNull() } ?: return ""
    val ms = maintenant - ts
    val min = ms.inWholeMinutes
    // A timestamp later than maintenant gives negative minutes and also lands here.
    if (min < 1) return "à l'instant"
    if (min < 60) return "il y a $min min"
    // Units truncate: 150 minutes gives h = 2, "il y a 2 h"; 47 hours gives j = 1.
    val h = min / 60
    if (h < 24) return "il y a $h h"
    val j = h / 24
    if (j < 7) return "il y a $j j"
    val date = ts.toLocalDateTime(fuseau).date
    return "${date.dayOfMonth} ${MOIS_COURTS[date.monthNumber - 1]} ${date.year}"
}
