/*
 * Helpers for the module map: they turn module zones and the screen's own layers into map markers,
 * read a marker id back into a selection, and format colours, dates, prices and places for the
 * panels. Zones are keyed by module key, and only keys in the active set produce markers. Each
 * marker id has the form "o|module|id", "g|module|id" or "c|layer|layer", and decoderSelection
 * parses that same form back. The selection string is compared with each id to choose the
 * highlighted marker. filtresDuPanneau adds one lazy-list row per managed filter, under its
 * module's title.
 */
package app.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.carte.Coordonnees
import app.maps.MapMarker
import app.navigation2.ZoneBounds
import app.theme.couleurs
import cafe.adriel.voyager.core.screen.Screen
import com.brivaro.app.data.cartemodule.CibleCarte
import com.brivaro.app.data.cartemodule.ModuleCarteInfo
import com.brivaro.app.data.cartemodule.ObjetCarteModule
import com.brivaro.app.data.cartemodule.RegroupementCarte
import com.brivaro.app.data.cartemodule.ZoneModule
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.plus
import kotlin.math.roundToLong

/** Une couche que l'écran ajoute à la carte (ses points, son compteur, l'écran qu'elle ouvre). */
class CoucheSupplementaire(
    val cle: String,
    val libelle: String,
    val icone: ImageVector,
    val couleur: Color,
    val total: Int? = null,
    val points: List<Coordonnees> = emptyList(),
    val ecran: Screen? = null,
) {
    @Composable
    fun Fiche(onOuvrir: (CoucheSupplementaire) -> Unit) {
        // The label is always shown; the open button appears only when the layer carries a screen.
        Text(libelle, color = couleurs().texte, fontWeight = FontWeight.SemiBold)
        // The callback receives the layer itself, so the caller decides how its screen is opened.
        if (ecran != null) Button(onClick = { onOuvrir(this) }) { Text("Ouvrir") }
    }
}

/** L'écran qu'ouvre la cible d'un objet, par les fabriques de `CarteTypes` (type de cible → écran) ; null pour un type inconnu. */
@Suppress("UNCHECKED_CAST")
fun ecranCible(cible: CibleCarte): Screen? =
    ((CarteTypes.cartTypes as Map<String, *>)[cible.type] as ((Any?) -> Any?)?)?.invoke(cible.id) as Screen?

/** "#RRGGBB" ou "#AARRGGBB" en ARGB ; null si illisible. */
fun parseCouleur(hex: String?): Long? {
    // The leading "#" is optional, since removePrefix leaves a string without it unchanged.
    val h = hex?.removePrefix("#") ?: return null
    val v = h.toLongOrNull(16) ?: return null
    // Six digits get an opaque alpha, so "#FF8800" gives 0xFFFF8800; eight digits are used as
    // written; any other length is null.
    return when (h.length) { 6 -> 0xFF000000L or v; 8 -> v; else -> null }
}

/** Noir ou blanc, le plus lisible sur [argb]. */
fun couleurContraste(argb: Long): Long = if (Color(argb).luminance() > 0.5f) 0xFF111827L else 0xFFFFFFFFL

/**
 * The colour comes from the catalogue entry with the same key; a missing entry or an unreadable
 * colour falls back to the fixed default.
 */
fun couleurModule(cle: String, catalogue: List<ModuleCarteInfo>): Long =
    parseCouleur(catalogue.firstOrNull { it.cle == cle }?.couleur) ?: 0xFF0F766EL

/** Lit un identifiant de repère au format de `MapUtils.parseItemId` : « o|module|id », « g|module|id », « c|module|id ». */
fun decoderSelection(texte: String): SelectionCarte? {
    // With limit 3 the id keeps any further bars, so "o|vente|a|b" gives the id "a|b".
    val p = texte.split("|", limit = 3)
    return when {
        // Texts with fewer than three parts, such as "o|vente", are rejected.
        p.size != 3 -> null
        p[0] == "o" -> ObjetSelectionne(p[1], p[2])
        p[0] == "g" -> SecteurSelectionne(p[1], p[2])
        // A layer id repeats its key, so only the middle part is kept.
        p[0] == "c" -> CoucheSelectionnee(p[1])
        else -> null
    }
}

/**
 * Objects inside groups are included, so a selected object is still found after it has been
 * grouped.
 */
private fun ZoneModule.objets() = annonces + reperes + liste + regroupements.flatMap { it.objets }

/**
 * Returns null when the module has no zone or none of its objects has that id.
 */
fun trouverObjet(zones: Map<String, ZoneModule>, s: ObjetSelectionne): ObjetCarteModule? =
    zones[s.cle]?.objets()?.firstOrNull { it.id == s.id }

fun trouverRegroupement(zones: Map<String, ZoneModule>, s: SecteurSelectionne): RegroupementCarte? =
    zones[s.cle]?.regroupements?.firstOrNull { it.id == s.id }

/** Les objets des couches actives qui tombent dans [emprise] (annonces et repères). */
fun objetsDansEmprise(zones: Map<String, ZoneModule>, actives: Set<String>, emprise: ZoneBounds): List<ObjetCarteModule> =
    zones.filterKeys { it in actives }.values.flatMap { it.annonces + it.reperes }
        .filter { it.latitude in emprise.south..emprise.north && it.longitude in emprise.west..emprise.east }

/**
 * Les repères de la carte : objets et annonces (teinte de leur famille, sinon du module), secteurs
 * (teinte de la famille filtrée), points des couches ajoutées ; l'identifiant est la sélection.
 */
fun construireMarqueurs(
    zones: Map<String, ZoneModule>,
    couches: List<CoucheSupplementaire>,
    actives: Set<String>,
    catalogue: List<ModuleCarteInfo>,
    selection: String?,
    valeursFiltres: Map<String, Map<String, String>>,
): List<MapMarker> {
    val marqueurs = mutableListOf<MapMarker>()
    // Only zones of active modules are considered, so hidden modules add no markers.
    zones.filterKeys { it in actives }.forEach { (cle, zone) ->
        val info = catalogue.firstOrNull { it.cle == cle }
        val teinte = couleurModule(cle, catalogue)
        // Finds the catalogue genre with this value; it is null when the module is missing from
        // the catalogue or no genre matches.
        fun genre(valeur: String?) = info?.genres?.firstOrNull { it.valeur == valeur }
        (zone.annonces + zone.reperes).forEach { o ->
            val id = "o|$cle|${o.id}"
            // The marker text is the short price, or the title when there is no price; the genre's
            // colour and icon win over the module's.
            marqueurs += MapMarker(
                id, o.latitude, o.longitude, libellePrixCourt(o.prix, o.gratuit) ?: o.titre,
                fillColor = parseCouleur(genre(o.genre)?.couleur) ?: teinte,
                highlighted = id == selection, icon = genre(o.genre)?.trace ?: info?.trace, label = o.titre,
            )
        }
        // A module missing from the catalogue keeps its object markers but skips its groups. A
        // group's colour follows the genre currently set for the filter that findChoixFiltre
        // picks.
        val famille = findChoixFiltre(info ?: return@forEach)?.let { genre(valeursFiltres[cle]?.get(it.cle)) }
        zone.regroupements.forEach { r ->
            val id = "g|$cle|${r.id}"
            // A group shows its count both as the marker text and as the second number passed
            // after the text.
            marqueurs += MapMarker(id, r.latitude, r.longitude, "${r.nombre}", r.nombre,
                parseCouleur(famille?.couleur) ?: teinte, highlighted = id == selection, label = "${r.nombre} offres")
        }
    }
    // Layers are filtered by the same active set as modules, so a layer key must not collide with
    // a module key.
    couches.filter { it.cle in actives }.forEach { c ->
        c.points.forEach { p ->
            // Une couche de l'écran est son propre module.
            marqueurs += MapMarker("c|${c.cle}|${c.cle}", p.latitude, p.longitude, c.libelle,
                fillColor = c.couleur.toArgb().toLong() and 0xFFFFFFFFL, highlighted = selection == "c|${c.cle}|${c.cle}", label = c.libelle)
        }
    }
    return marqueurs
}

/** "2026-12-20" ou "2026-12-20T18:30" en "20/12/2026" (à 18:30) ; null si absent ou illisible. */
fun libelleDate(debut: String?): String? {
    if (debut == null) return null
    // Only the first ten characters are read as the day, so any time part does not stop the date
    // from parsing.
    val jour = runCatching { LocalDate.parse(debut.take(10)) }.getOrNull() ?: return null
    // A date-only string makes this null, and seconds beyond sixteen characters are ignored.
    val heure = runCatching { LocalDateTime.parse(debut.take(16)) }.getOrNull()
    val date = "%02d/%02d/%d".format(jour.dayOfMonth, jour.monthNumber, jour.year)
    return if (heure != null) date + " \u00e0 %02d:%02d".format(heure.hour, heure.minute) else date
}

/**
 * Grouping uses the default locale's "%,d"; where it yields commas they become narrow no-break
 * spaces, so 12500 becomes "12 500".
 */
private fun milliers(v: Long) = "%,d".format(v).replace(',', '\u202f')

fun libellePrix(prix: Double?, gratuit: Boolean, devise: String, unite: String?): String? = when {
    // A free item reads "Gratuit" even when it has a price.
    gratuit -> "Gratuit"
    // With no price and not free there is no label, so callers can omit the line.
    prix == null -> null
    else -> "${milliers(prix.roundToLong())} $devise" + (unite?.let { " / $it" } ?: "")
}

/** Le prix en court : 12 500 → « 12,5k », 1 200 000 → « 1,2M ». */
fun libellePrixCourt(prix: Double?, gratuit: Boolean): String? = when {
    gratuit -> "Gratuit"
    prix == null -> null
    // For 1 000 000 the format gives "1.0M" or "1,0M", and the replace calls trim both to "1M".
    prix >= 1_000_000 -> "%.1fM".format(prix / 1_000_000).replace(".0M", "M").replace(",0M", "M")
    // For 12 500 the format gives "12.5k", which the final replace turns into "12,5k"; prices
    // under 1 000 are rounded to whole units, so 999.6 gives "1000".
    prix >= 1_000 -> "%.1fk".format(prix / 1_000).replace(".0k", "k").replace(",0k", "k")
    else -> prix.roundToLong().toString()
}.let { it?.replace('.', ',') }

/**
 * Missing parts are dropped; with neither a district nor a town the result is empty.
 */
fun libelleLieu(objet: ObjetCarteModule): String = listOfNotNull(objet.quartier, objet.ville).joinToString(", ")

/** Les filtres des modules affichés, chacun sous le nom de son module : puces, interrupteur ou jours. */
fun LazyListScope.filtresDuPanneau(etat: CarteModuleEtat, aujourdhui: LocalDate) {
    etat.modulesAffiches.forEach { info ->
        val filtres = info.filtres.filter { estFiltreGere(it) }
        // A module with no managed filters gets no title row either.
        if (filtres.isEmpty()) return@forEach
        item { mapmodules.ModuleTitle(info) }
        filtres.forEach { filtre ->
            item { mapmodules.ModuleFilter(filtre, aujourdhui, etat.valeursFiltres[info.cle].orEmpty(), etat, info) }
        }
    }
}
