package com.brivaro.app.domain.dortalin

import com.brivaro.app.data.dortalin.PolygoneGeo
import com.brivaro.app.data.dortalin.ProprietesParcelle
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round

/**
 * A programme's floor plan, in metres: the building's footprint (GeoJSON, longitude and latitude)
 * is laid out from its south-west corner, x to the east and y to the north; a lot's outline
 * (`ProprietesParcelle.plan`) is given in those metres.
 */
data class PointPlan(val x: Double, val y: Double)

/** The part of the plan drawn: from ([minX], [minY]), [largeur] by [hauteur] metres. */
data class CadrePlan(val minX: Double, val minY: Double, val largeur: Double, val hauteur: Double)

/** The plan fitted into a [largeurPx] × [hauteurPx] box, centred, north up. */
class ProjectionPlan(val cadre: CadrePlan, largeurPx: Float, hauteurPx: Float) {
    private val echelle = min(largeurPx / cadre.largeur, hauteurPx / cadre.hauteur)
    private val decalageX = (largeurPx - cadre.largeur * echelle) / 2
    private val decalageY = (hauteurPx - cadre.hauteur * echelle) / 2

    fun versEcran(p: PointPlan): Pair<Float, Float> =
        (decalageX + (p.x - cadre.minX) * echelle).toFloat() to (decalageY + (cadre.minY + cadre.hauteur - p.y) * echelle).toFloat()

    fun versMetres(x: Float, y: Float) =
        PointPlan(cadre.minX + (x - decalageX) / echelle, cadre.minY + cadre.hauteur - (y - decalageY) / echelle)
}

fun projectionDuPlan(cadre: CadrePlan, largeurPx: Float, hauteurPx: Float) = ProjectionPlan(cadre, largeurPx, hauteurPx)

/** The footprint's outer ring in metres from its south-west corner. */
fun contourEnMetres(emprise: PolygoneGeo): List<PointPlan> {
    val sommets = sommetsDe(emprise)
    if (sommets.isEmpty()) return emptyList()
    val lat0 = sommets.minOf { it.lat }
    val lon0 = sommets.minOf { it.lon }
    val mParDegreLon = 111_320.0 * cos(Math.toRadians(lat0))
    return sommets.map { PointPlan((it.lon - lon0) * mParDegreLon, (it.lat - lat0) * 110_540.0) }
}

/** A lot's outline in plan metres (its outer ring, without the closing point). */
fun contourDuLot(lot: ProprietesParcelle): List<PointPlan> {
    val anneau = lot.plan?.coordinates?.firstOrNull().orEmpty().filter { it.size >= 2 }.map { PointPlan(it[0], it[1]) }
    return if (anneau.size > 1 && anneau.first() == anneau.last()) anneau.dropLast(1) else anneau
}

/** The frame holding the footprint and every lot, with a metre around. */
fun cadreDuPlan(contour: List<PointPlan>, lots: List<ProprietesParcelle>): CadrePlan {
    val points = contour + lots.flatMap(::contourDuLot)
    if (points.isEmpty()) return CadrePlan(0.0, 0.0, 1.0, 1.0)
    val minX = points.minOf { it.x } - 1; val minY = points.minOf { it.y } - 1
    return CadrePlan(minX, minY, max(points.maxOf { it.x } + 1 - minX, 1.0), max(points.maxOf { it.y } + 1 - minY, 1.0))
}

/** The id of the first lot whose outline holds [p], or null. */
fun lotTouche(p: PointPlan, lots: List<ProprietesParcelle>): String? = lots.firstOrNull { lot ->
    val c = contourDuLot(lot)
    var dedans = false
    for (i in c.indices) {
        val a = c[i]; val b = c[(i + c.size - 1) % c.size]
        if ((a.y > p.y) != (b.y > p.y) && p.x < (b.x - a.x) * (p.y - a.y) / (b.y - a.y) + a.x) dedans = !dedans
    }
    dedans
}?.id

/** A point drawn on the plan, to the half metre. */
fun auDemiMetre(v: Double): Double = round(v * 2) / 2

fun etiquetteLot(lot: ProprietesParcelle): String = lot.libelle ?: "Lot ${lot.numero}"

/** A floor in the floors' column: « RDC », « R+2 », « SS1 ». */
fun libelleNiveauCourt(niveau: Int): String = when {
    niveau == 0 -> "RDC"
    niveau < 0 -> "SS${-niveau}"
    else -> "R+$niveau"
}

fun surfaceLogement(m2: Double): String = "${decimalCourt(m2)} m²"

val LIBELLE_TYPE_LOT = mapOf(
    "studio" to "Studio",
    "appartement" to "Appartement",
    "duplex" to "Duplex",
    "bureau" to "Bureau",
    "commerce" to "Local commercial",
    "parking" to "Parking",
)

/** [lotReservable], [libelleNiveau] and [surfaceDuLot] in the plain-call form the floor plan uses. */
@JvmName("lotReservableDe")
fun lotReservable(lot: ProprietesParcelle) = lot.lotReservable()

@JvmName("libelleNiveauDe")
fun libelleNiveau(niveau: Int) = niveau.libelleNiveau()

@JvmName("surfaceDuLotDe")
fun surfaceDuLot(lot: ProprietesParcelle) = lot.surfaceDuLot()
