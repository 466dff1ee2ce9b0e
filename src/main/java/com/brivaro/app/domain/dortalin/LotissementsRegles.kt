/*
 * Pure functions that turn land-parcel data into areas, map drawing lists and display text, with
 * no shared state between calls. GeoJSON polygons become open vertex lists through sommetsDe and
 * closed rings again through polygoneDe, and these lists feed the area, centre and map helpers.
 * planSurCarte draws perimeter lines first, then the parcels via ajouterParcelle, then the
 * building footprints, collecting lines, filled surfaces, markers and framing points into one
 * PlanSurCarte. apercuDe builds provisional parcels from a variant's JSON plan. The remaining
 * helpers map status codes to public statuses, colours and labels, and format amounts, surfaces,
 * dates and escrow explanations.
 */
package com.brivaro.app.domain.dortalin

import app.maps.CandidaturesContentLambda
import app.maps.GeoPoint
import app.maps.MapMarker
import app.maps.CandidatureDialogTextLambda as PlanSurface
import app.network.JsonCodec
import app.ui.components.CurrencyFormatter
import com.brivaro.app.data.dortalin.BatimentProgramme
import com.brivaro.app.data.dortalin.CollectionGalrarel
import com.brivaro.app.data.dortalin.ParcelleFonciere
import com.brivaro.app.data.dortalin.PolygoneGeo
import com.brivaro.app.data.dortalin.ProprietesParcelle
import com.brivaro.app.data.dortalin.ReservationParcelle
import com.brivaro.app.data.dortalin.VarianteDecoupage
import com.brivaro.app.domain.common.Currency
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.round
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Logique pure du dortalin : aire géodésique, géométrie, aperçu de découpage, plan sur carte,
 * lexiques — sans Firebase ni UI.
 */

// ── Géométrie ────────────────────────────────────────────────────────────────

private const val A_WGS84 = 6_378_137.0
/**
 * A_WGS84 is the ellipsoid's semi-major axis in metres and this is its squared eccentricity;
 * aireApercu uses both to get curvature radii in metres.
 */
private const val E2_WGS84 = 6.69437999014e-3

/** Aire du polygone, en m². */
fun aireApercu(sommets: List<GeoPoint>): Double {
    // Fewer than three vertices enclose nothing; this also keeps an empty list from reaching the
    // division by sommets.size below.
    if (sommets.size < 3) return 0.0
    val rad = { deg: Double -> deg * PI / 180 }
    // A single mean latitude, in radians, sets the radii for the whole polygon, so the result is
    // an approximation that suits small parcels.
    val phi = rad(sommets.sumOf { it.lat } / sommets.size)
    val w = 1 - E2_WGS84 * sin(phi) * sin(phi)
    // Rayons de courbure méridien et normal de l'ellipsoïde à la latitude moyenne.
    val rayonMeridien = A_WGS84 * (1 - E2_WGS84) / (sqrt(w) * w)
    val rayonNormal = A_WGS84 / sqrt(w)
    var aire = 0.0
    // The modulo wraps the last vertex back to the first, so the ring closes without a repeated
    // point. A repeated closing point is harmless because its longitude difference is zero.
    for (i in sommets.indices) {
        val a = sommets[i]
        val b = sommets[(i + 1) % sommets.size]
        // Each edge adds (2 + sin φa + sin φb)·Δλ in radians. The sign of the sum depends on
        // whether the vertices run clockwise or counter-clockwise.
        aire += (2 + sin(rad(a.lat)) + sin(rad(b.lat))) * rad(b.lon - a.lon)
    }
    // Multiplying by the two radii turns the radian sum into square metres and halving completes
    // the formula; abs makes the result the same for either winding.
    return abs(aire * rayonMeridien * rayonNormal / 2)
}

/** Centre géométrique (moyenne des sommets). */
fun centreDe(p: PolygoneGeo): GeoPoint? {
    val sommets = sommetsDe(p)
    if (sommets.isEmpty()) return null
    // This is the plain mean of the open vertices, not the area-weighted centroid. Because
    // sommetsDe drops the closing point, the first vertex is not counted twice.
    return GeoPoint(sommets.sumOf { it.lat } / sommets.size, sommets.sumOf { it.lon } / sommets.size)
}

/** Anneau fermé GeoJSON. */
fun polygoneDe(sommets: List<GeoPoint>): PolygoneGeo {
    // The closing point is added here, and first() throws on an empty list, so at least one vertex
    // is required. Coordinates are written in GeoJSON order, [lon, lat].
    val ferme = sommets + sommets.first()
    return PolygoneGeo(coordinates = listOf(ferme.map { listOf(it.lon, it.lat) }))
}

/** Sommets (ouverts) d'un polygone GeoJSON — anneau extérieur. */
fun sommetsDe(p: PolygoneGeo): List<GeoPoint> {
    // Only the first (exterior) ring is read and any holes are ignored. Positions with fewer than
    // two numbers are skipped, and index 1 is latitude, index 0 longitude.
    val anneau = (p.coordinates.firstOrNull() ?: emptyList()).mapNotNull {
        if (it.size < 2) null else GeoPoint(it[1], it[0])
    }
    // The closing duplicate is removed so callers always get an open ring. For example, a ring [P,
    // Q, R, P] becomes [P, Q, R].
    return if (anneau.size > 1 && anneau.first() == anneau.last()) anneau.dropLast(1) else anneau
}

// ── Aperçu de découpage ──────────────────────────────────────────────────────

/** Aperçu d'une variante : galrarel provisoires tirées du plan GeoJSON, aucun lot créé. */
fun apercuDe(v: VarianteDecoupage): CollectionGalrarel {
    // A missing or non-array "features" gives an empty collection. Skipped elements still use up
    // their index, so ids follow the array positions: if element 1 has no geometry, the ids are
    // apercu-0 and apercu-2.
    val features = (v.plan["features"] as? JsonArray).orEmpty().mapIndexedNotNull { i, el ->
        val o = el as? JsonObject ?: return@mapIndexedNotNull null
        val geom = o["geometry"] ?: return@mapIndexedNotNull null
        // Missing properties count as an empty object, so every default below applies.
        val props = o["properties"] as? JsonObject ?: JsonObject(emptyMap())
        // Usage defaults to "lot", and only lots become "disponible". For example,
        // {"usage":"voirie"} gives status "indisponible".
        val usage = (props["usage"] as? JsonPrimitive)?.content ?: "lot"
        ParcelleFonciere(
            id = "apercu-$i",
            geometry = JsonCodec.decodeFromElement(PolygoneGeo.serializer(), geom),
            properties = ProprietesParcelle(
                numero = (props["numero"] as? JsonPrimitive)?.content ?: "",
                libelle = (props["numero"] as? JsonPrimitive)?.content ?: "",
                usage = usage,
                prix = (props["prix"] as? JsonPrimitive)?.longOrNull,
                surfaceM2 = (props["surface_m2"] as? JsonPrimitive)?.doubleOrNull ?: 0.0,
                statut = if (usage == "lot") "disponible" else "indisponible",
            ),
        )
    }
    return CollectionGalrarel(features)
}

// ── Carte ────────────────────────────────────────────────────────────────────

private const val COULEUR_PERIMETRE = 0xFFE9A23BL
private const val COULEUR_BATIMENT = 0xFF334155L
private const val COULEUR_SELECTION = 0xFFFFD166L
/**
 * The opacity ranking is chosen lot, then other lots, then non-lot usages, so the selection stands
 * out through the fill.
 */
private const val OPACITE_CHOISIE = 0.55f
private const val OPACITE_LOT = 0.34f
private const val OPACITE_HORS_LOT = 0.16f

data class PlanSurCarte(
    val polylines: List<CandidaturesContentLambda>,
    val marqueurs: List<MapMarker>,
    val points: List<GeoPoint>,
    val surfaces: List<PlanSurface> = emptyList(),
) {
    /** The plan's parts under the names the land map reads: the points to frame, the lines, the markers. */
    val emprise get() = points
    val contours get() = polylines
    val pastilles get() = marqueurs
}

/**
 * These prefixes give vertex markers and building markers separate id spaces, for example
 * "sommet:0" and "batiment:" followed by the building id.
 */
const val PREFIXE_SOMMET = "sommet:"
const val PREFIXE_BATIMENT = "batiment:"

/**
 * Compose le plan sur carte : périmètre dortalin (ligne fermée), lots/espaces (polygones
 * remplis, couleur selon le statut public, le terrain choisi mis en évidence), bâtiments
 * programme (contour fermé + repère au centre portant le nom du bâtiment).
 */
fun planSurCarte(
    galrarel: CollectionGalrarel,
    perimetre: List<List<GeoPoint>> = emptyList(),
    parcelleChoisieId: String? = null,
    batiments: List<BatimentProgramme> = emptyList(),
): PlanSurCarte {
    // The lists fill in order: perimeter, then parcels, then buildings, so later entries come
    // after earlier ones in each list.
    val lignes = mutableListOf<CandidaturesContentLambda>()
    val marqueurs = mutableListOf<MapMarker>()
    val points = mutableListOf<GeoPoint>()
    val surfaces = mutableListOf<PlanSurface>()

    // Lines with fewer than two points are dropped. Each kept line is closed for drawing, but only
    // its open points are added for framing.
    perimetre.filter { it.size > 1 }.forEach { ligne ->
        lignes += CandidaturesContentLambda(points = ligne + ligne.first(), color = COULEUR_PERIMETRE, width = 2f, selected = false)
        points += ligne
    }

    // Only the features that lotsAuSol returns are drawn. Each one is appended to the shared lists
    // by ajouterParcelle.
    lotsAuSol(galrarel).features.forEach { f ->
        ajouterParcelle(f, parcelleChoisieId, lignes, surfaces, points)
    }

    // Emprises de bâtiments : contour fermé et repère au centre, au nom du bâtiment.
    batiments.forEach { b ->
        val anneau = sommetsDe(b.emprise)
        // A footprint with fewer than three vertices adds nothing at all: no outline, no marker
        // and no framing points.
        if (anneau.size < 3) return@forEach
        lignes += CandidaturesContentLambda(
            points = anneau + anneau.first(),
            color = COULEUR_BATIMENT,
            width = 3f,
            selected = false,
        )
        // centreDe is null only for an empty ring, which the check above already rules out, so
        // every drawn building gets a marker.
        centreDe(b.emprise)?.let {
            marqueurs += MapMarker(
                id = PREFIXE_BATIMENT + b.id,
                lat = it.lat,
                lon = it.lon,
                text = b.nom,
                fillColor = COULEUR_BATIMENT,
                borderColor = 0xFFFFFFFFL,
            )
        }
        points += anneau
    }

    return PlanSurCarte(lignes, marqueurs, points, surfaces)
}

/**
 * This appends one closed outline, one filled surface and the ring's points for each parcel with
 * at least three vertices, writing into the caller's lists.
 */
private fun ajouterParcelle(
    parcelle: ParcelleFonciere,
    choisieId: String?,
    lignes: MutableList<CandidaturesContentLambda>,
    surfaces: MutableList<PlanSurface>,
    points: MutableList<GeoPoint>,
) {
    val anneau = sommetsDe(parcelle.geometry)
    if (anneau.size < 3) return
    // "libre" means the usage is lot, whatever the sale state; the colour comes separately from
    // statutPublic.
    val libre = parcelle.properties.usage == "lot"
    // With a null choisieId, no parcel is highlighted.
    val choisie = parcelle.id == choisieId
    val couleur = couleurStatutPublic(parcelle.properties.statutPublic)

    lignes += CandidaturesContentLambda(
        points = anneau + anneau.first(),
        color = if (choisie) COULEUR_SELECTION else couleur,
        width = if (choisie) 4f else 2f,
        selected = choisie,
    )

    // For lots the label is the lot number; other usages get their label, so "voirie" shows
    // "Voirie". Priority runs 0 for the chosen parcel, 1 for lots and 2 for the rest.
    surfaces += PlanSurface(
        id = parcelle.id,
        points = anneau,
        color = if (choisie) COULEUR_SELECTION else couleur,
        // Opacité selon le rôle : le lot choisi domine, puis les lots, puis les autres usages.
        opacity = when {
            choisie -> OPACITE_CHOISIE
            libre -> OPACITE_LOT
            else -> OPACITE_HORS_LOT
        },
        null,
        label = if (libre) parcelle.properties.numero else libelle(LIBELLE_USAGE, parcelle.properties.usage),
        priority = if (choisie) 0 else if (libre) 1 else 2,
    )
    points += anneau
}

/**
 * Trace en cours : polyligne fermable + marqueurs numérotés repérables.
 */
fun traceEnCours(sommets: List<GeoPoint>): Pair<List<CandidaturesContentLambda>, List<MapMarker>> {
    val ligne = if (sommets.isEmpty()) emptyList() else {
        // With 0 points nothing is drawn and with 1 point there is no line. Two points give an
        // open segment, and three or more are closed back to the first point.
        val fermees = if (sommets.size >= 3) sommets + sommets.first() else sommets
        if (fermees.size >= 2) listOf(CandidaturesContentLambda(fermees, color = COULEUR_SELECTION, width = 3f, selected = true))
        else emptyList()
    }
    // Marker ids count from zero but the text counts from one: the third vertex gets id "sommet:2"
    // and text "3".
    val marqueurs = sommets.mapIndexed { i, p ->
        MapMarker(
            id = PREFIXE_SOMMET + i,
            lat = p.lat,
            lon = p.lon,
            text = "${i + 1}",
            fillColor = COULEUR_SELECTION,
            borderColor = 0xFF1B4332L,
        )
    }
    return ligne to marqueurs
}

// ── Numérotation & commercial ────────────────────────────────────────────────

fun prochainNumero(numeros: Collection<String>): String {
    // This returns the smallest positive integer not already used. For example, {"1","2","4"}
    // gives "3" and an empty collection gives "1"; "01" does not count as 1.
    var n = 1
    while ("$n" in numeros) n++
    return "$n"
}

/** Statut public d'un lot depuis son cycle de vie (pur). */
fun statutPublicDe(statut: String): String = when (statut) {
    "disponible" -> "disponible"
    "reservation_temporaire", "reservee", "sous_contrat" -> "reservee"
    "vendue" -> "vendue"
    else -> "indisponible"
}

/**
 * Any status not listed here, "indisponible" included, falls back to the default colour.
 */
fun couleurStatutPublic(statut: String): Long = when (statut) {
    "disponible" -> 0xFF40916CL
    "reservee" -> 0xFFE9A23BL
    "vendue" -> 0xFF2563EBL
    "a_venir" -> 0xFFB4BAC2L
    else -> 0xFF6B7280L
}

// ── Présentation ─────────────────────────────────────────────────────────────

fun libelle(table: Map<String, String>, code: String?): String = code?.let { table[it] ?: it } ?: "—"

/** Montant en GNF via le formateur de devise, ou « — » sans montant. */
fun montantDortalin(gnf: Long?): String = gnf?.let { CurrencyFormatter.format(it, Currency.GNF) } ?: "—"

/** Surface lisible : "2,4 ha" au-delà de 1 ha, sinon "480 m²". */
fun surfaceFonciere(m2: Double?): String = when {
    // A null surface shows as a dash.
    m2 == null -> "—"
    // The threshold is inclusive: 10 000 m² shows as "1 ha", 24 000 m² as "2,4 ha", and 480.4 m²
    // as "480 m²".
    m2 >= 10_000 -> "${decimalCourt(m2 / 10_000)} ha"
    else -> "${round(m2).toLong()} m²"
}

/** Un nombre décimal français court, sans zéros superflus : 12.5 → "12,5", 3.0 → "3". */
fun decimalCourt(v: Double): String {
    // The value is rounded to hundredths with kotlin.math.round, which rounds halves to even. For
    // 3.04 this gives 304, entier 3 and reste 4, padded to "04", so "3,04". For 12.5 it gives 1250
    // and reste 50, trimmed to "5", so "12,5".
    val centiemes = round(v * 100).toLong()
    val entier = centiemes / 100
    val reste = centiemes % 100
    return if (reste == 0L) "$entier" else "$entier,${reste.toString().padStart(2, '0').trimEnd('0')}"
}

/**
 * No percent sign is added here; callers append " %" themselves, as texteSequestre does.
 */
fun pourcentage(v: Double): String = decimalCourt(v)

/** Date ISO en jj/mm/aaaa, ou le texte tel quel s'il ne se découpe pas en trois parties. */
fun jourCourt(iso: String?): String = iso?.takeIf { it.length >= 10 }?.let {
    // Only the first ten characters are split on hyphens. Null input or input shorter than ten
    // characters gives a dash.
    val parties = it.substring(0, 10).split("-")
    if (parties.size == 3) {
        val (a, m, j) = parties
        "$j/$m/$a"
    } else {
        // When the split does not give three parts, the whole original string is returned, not
        // just its first ten characters.
        it
    }
} ?: "—"

/**
 * These tables go through libelle, which shows the raw code for a missing key and a dash for a
 * null code.
 */
val LIBELLE_STATUT_PUBLIC = mapOf(
    "disponible" to "Disponible",
    "reservee" to "Réservée",
    "vendue" to "Vendue",
    "indisponible" to "Indisponible",
    "a_venir" to "Bientôt",
)

val LIBELLE_STATUT_PARCELLE = mapOf(
    "disponible" to "Disponible",
    "reservation_temporaire" to "Réservation temporaire",
    "reservee" to "Réservée",
    "sous_contrat" to "Sous contrat",
    "vendue" to "Vendue",
    "indisponible" to "Indisponible",
    "litigieuse" to "En litige",
    "suspendue" to "Suspendue",
)

val LIBELLE_STATUT_PROJET = mapOf(
    "brouillon" to "Brouillon",
    "en_commercialisation" to "En commercialisation",
    "suspendu" to "Suspendu",
    "cloture" to "Clôturé",
    "archive" to "Archivé",
)

val LIBELLE_STATUT_RESERVATION = mapOf(
    "temporaire" to "En attente de décision",
    "confirmee" to "Confirmée",
    "sous_contrat" to "Sous contrat",
    "finalisee" to "Vente conclue",
    "refusee" to "Refusée",
    "annulee" to "Annulée",
    "expiree" to "Expirée",
    "resiliee" to "Résiliée",
)

val LIBELLE_USAGE = mapOf(
    "lot" to "Lot",
    "voirie" to "Voirie",
    "espace_commun" to "Espace commun",
    "servitude" to "Servitude",
    "equipement" to "Équipement",
)

val LIBELLE_NATURE = mapOf(
    "lotissement" to "Lotissement",
    "morcellement" to "Morcellement",
    "programme_immobilier" to "Programme immobilier",
)

val LIBELLE_TYPE_DOCUMENT = mapOf(
    "titre_dortalin" to "Titre dortalin",
    "certificat_propriete" to "Certificat de propriété",
    "plan_cadastral" to "Plan cadastral",
    "plan_bornage" to "Plan de bornage",
    "plan_lotissement" to "Plan de lotissement",
    "document_urbanisme" to "Document d'urbanisme",
    "servitude" to "Servitude",
    "autorisation" to "Autorisation",
    "acte_mutation" to "Acte de mutation",
    "autre" to "Autre pièce",
)

val LIBELLE_VERIFICATION = mapOf(
    "declare" to "Déposé par le porteur — non contrôlé",
    "controle" to "Contrôlé par Tavelo — ne vaut pas certification juridique",
    "rejete" to "Rejeté au contrôle",
)

val LIBELLE_ETAT_ECHEANCE = mapOf(
    "payee" to "Payée",
    "partielle" to "Partielle",
    "en_retard" to "En retard",
    "a_venir" to "À venir",
)

val LIBELLE_ROLE_PROJET = mapOf(
    "porteur" to "Porteur",
    "gestionnaire" to "Gestionnaire",
    "commercial" to "Commercial",
    "lecteur" to "Lecteur",
)

/** Texte explicatif du séquestre d'une réservation. */
fun texteSequestre(r: ReservationParcelle): String {
    // A settlement record takes precedence over the collection mode.
    val reglement = r.reglementSequestre
    return when {
        // Only the nature "liberation" is described as a release to the holder; any other nature
        // is described as a split. A null retention percentage is shown as "0".
        reglement != null -> if (reglement.nature == "liberation") {
            "Séquestre versé au porteur : la vente est conclue."
        } else {
            "Séquestre partagé : ${montantDortalin(reglement.aLAcquereur)} vous ont été rendus, ${montantDortalin(reglement.auPorteur)} retenus (${reglement.retenuePct?.let { pourcentage(it) } ?: "0"} %)."
        }
        // A null escrow balance is formatted as an amount of 0, not as a dash.
        r.modeEncaissement == "sequestre" ->
            "Vos paiements sont bloqués au séquestre Norvex (${montantDortalin(r.sequestre ?: 0L)} aujourd'hui) et versés au porteur à la vente conclue. En cas de résiliation, le porteur garde ${r.retenueResiliationPct?.let { pourcentage(it) } ?: "0"} % et le reste vous revient."
        else -> "Les paiements se règlent auprès du porteur, qui les enregistre et vous remet un reçu numéroté."
    }
}

/** Modes d'encaissement manuels (code, libellé). */
val MODES_ENCAISSEMENT_MANUEL = listOf(
    "especes" to "Espèces",
    "virement" to "Virement",
    "cheque" to "Chèque",
    "mobile_money_hors_brivaro" to "Mobile Money (hors Tavelo)",
)

val REGIONS_GUINEE = listOf("Conakry", "Kindia", "Boké", "Mamou", "Labé", "Faranah", "Kankan", "N'Zérékoré")
