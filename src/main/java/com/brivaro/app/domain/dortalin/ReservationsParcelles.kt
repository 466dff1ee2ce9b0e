package com.brivaro.app.domain.dortalin

import app.maps.GeoPoint
import com.brivaro.app.data.dortalin.CollectionGalrarel
import com.brivaro.app.data.dortalin.ParcelleFonciere
import com.brivaro.app.data.dortalin.PolygoneGeo
import com.brivaro.app.data.dortalin.ProjetDortalin
import com.brivaro.app.data.dortalin.ProprietesParcelle
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** The parcels drawn on the ground plan: those that are no lot of a building's floor. */
fun lotsAuSol(galrarel: CollectionGalrarel) = CollectionGalrarel(galrarel.features.filter { it.properties.batimentId == null })

/** A reservation may be given up until its contract is drawn up. */
val STATUTS_RESERVATION_ANNULABLES = setOf("temporaire", "confirmee")

/** The lots on a building's floors (a programme's). */
fun lotsEnEtage(galrarel: CollectionGalrarel) = galrarel.features.filter { it.properties.batimentId != null }

/** How many parcels stand at each public status. */
fun lotsParStatut(galrarel: CollectionGalrarel): Map<String, Int> = galrarel.features.groupingBy { it.properties.statutPublic }.eachCount()

/** A lot that may be reserved now: a lot (no road or green space) still free. */
fun ProprietesParcelle.lotReservable(): Boolean = usage == "lot" && statutPublic == "disponible"

/** Why the parcel can't be reserved, or null when it can. */
fun ProprietesParcelle.raisonNonReservable(): String? = when {
    lotReservable() -> null
    usage != "lot" -> "Cette parcelle n'est pas un lot à vendre."
    statutPublic == "reservee" -> "Déjà réservé par un autre acheteur."
    statutPublic == "vendue" -> "Déjà vendu."
    else -> "Pas encore ouvert à la réservation."
}

/** A floor's name: « Rez-de-chaussée », « Étage 2 », « Sous-sol 1 ». */
fun Int.libelleNiveau(): String = when {
    this == 0 -> "Rez-de-chaussée"
    this < 0 -> "Sous-sol ${-this}"
    else -> "Étage $this"
}

/** A lot's declared surface in whole m²: a building lot's living area, else the parcel's. */
data class SurfaceDuLot(val m2: Long?)

fun ProprietesParcelle.surfaceDuLot() = SurfaceDuLot((surfaceHabitableM2 ?: surfaceM2.takeIf { it > 0 })?.let { kotlin.math.round(it).toLong() })

fun SurfaceDuLot.texteSurfaceDuLot(): String = m2?.let { surfaceFonciere(it.toDouble()) } ?: "Surface non déclarée"

/** The parcel's sides in metres (great-circle), in drawing order; null without a ring of three vertices. */
fun planCoteDe(p: PolygoneGeo): PlanCote? {
    val s = sommetsDe(p)
    if (s.size < 3) return null
    return PlanCote(s.indices.map { i ->
        val a = s[i]; val b = s[(i + 1) % s.size]
        val dLat = Math.toRadians(b.lat - a.lat); val dLon = Math.toRadians(b.lon - a.lon)
        val h = sin(dLat / 2).pow(2) + cos(Math.toRadians(a.lat)) * cos(Math.toRadians(b.lat)) * sin(dLon / 2).pow(2)
        2 * 6_371_008.8 * asin(sqrt(h))
    }, s.map { // local plane around the first vertex (equirectangular), in metres
        SommetPlan(Math.toRadians(it.lon - s[0].lon) * 6_371_008.8 * cos(Math.toRadians(s[0].lat)), Math.toRadians(it.lat - s[0].lat) * 6_371_008.8)
    })
}

/** The steps of buying a lot or parcel of [this] project, from the hold to the concluded sale. */
fun ProjetDortalin.etapesAchat(isLot: Boolean): List<EtapeAchat> = EtapeAchat.values().toList()

/** [montantDortalin] of [this] amount, in the form the parcel page's pieces call. */
@JvmName("montantDortalinDe")
fun Long?.montantDortalin(): String = montantDortalin(this)

/** The parcel whose outline holds [point] (a tap on the map), or null where none does. */
fun parcelleSous(point: GeoPoint, galrarel: CollectionGalrarel): ParcelleFonciere? = galrarel.features.firstOrNull { p ->
    val s = sommetsDe(p.geometry)
    var dedans = false
    for (i in s.indices) {
        val a = s[i]; val b = s[(i + s.size - 1) % s.size]
        if ((a.lat > point.lat) != (b.lat > point.lat) && point.lon < (b.lon - a.lon) * (point.lat - a.lat) / (b.lat - a.lat) + a.lon) dedans = !dedans
    }
    dedans
}
