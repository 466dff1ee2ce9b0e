package com.brivaro.app.domain.transport

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Fusion d'une [Course] renvoyée après un geste métier avec la fiche locale :
 * le chauffeur et la gamme manquants sont repris de la fiche locale. La
 * position du véhicule et l'arrivée estimée ne sont gardées que si le véhicule
 * est visible ; l'arrivée estimée locale n'est reprise qu'à statut inchangé.
 */

internal fun vehiculeVisible(statut: StatutCourse): Boolean =
    statut == StatutCourse.ACCEPTEE || statut == StatutCourse.EN_COURS

internal fun fusionnerApresGeste(base: Course?, apres: Course): Course {
    // With no local record, or one for another course, the returned course is used as is.
    if (base == null || apres.id != base.id) return apres
    val vehicule = vehiculeVisible(apres.statut)
    // The local arrival estimate is reused only when the status has not changed.
    val conserveLesPreuvesExistantes = apres.statut == base.statut
    return apres.copy(
        chauffeur = apres.chauffeur ?: base.chauffeur,
        gamme = apres.gamme ?: base.gamme,
        positionVehicule = if (vehicule) apres.positionVehicule ?: base.positionVehicule else null,
        arriveeEstimee = when {
            // Outside ACCEPTEE and EN_COURS, position and estimate are cleared even if the server
            // sent them.
            !vehicule -> null
            conserveLesPreuvesExistantes -> apres.arriveeEstimee ?: base.arriveeEstimee
            else -> apres.arriveeEstimee
        },
    )
}

/** Gamme déduite d'un type de course local, ou null si le type est inconnu. */
internal fun gammeDepuisTypeCourse(typeCourse: String?): TypeVehicule? = when (typeCourse) {
    "moto_taxi" -> TypeVehicule.MOTO
    "tricycle" -> TypeVehicule.TRICYCLE
    "vtc" -> TypeVehicule.VOITURE
    "voiture_confort" -> TypeVehicule.VOITURE_CONFORT
    else -> null
}

/**
 * Texte d'arrivée estimée avec l'heure locale (HH:MM) et la durée restante,
 * ou null si l'estimation est absente ou sa date illisible.
 */
internal fun texteArrivee(
    estimee: ArriveeEstimee?,
    fuseau: TimeZone = TimeZone.currentSystemDefault(),
): String? {
    // A missing estimate or an unparsable arriveeLe returns null instead of throwing.
    val arrivee = estimee?.let {
        runCatching { Instant.parse(it.arriveeLe) }.getOrNull()
    } ?: return null
    val local = arrivee.toLocalDateTime(fuseau)
    val heure = "${local.hour.toString().padStart(2, '0')}:" +
        local.minute.toString().padStart(2, '0')
    // A dureeMin of 0 or below reads as less than a minute, and 5 gives "dans 5 min".
    val duree = if (estimee.dureeMin <= 0) "moins d'une minute"
    else "dans ${estimee.dureeMin} min"
    val prefixe = if (estimee.versPriseEnCharge) "Chauffeur au point de départ" else "Arrivée"
    return "$prefixe vers $heure · $duree"
}
