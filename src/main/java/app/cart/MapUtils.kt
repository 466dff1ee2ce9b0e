/*
 * Builds map markers and display text from per-module map data. Item ids are encoded as
 * "kind|module|id" by serializeItemId and decoded by parseItemId, so a marker id from
 * buildMapItems can be resolved again through findObjet or findRegroupement. Marker colours come
 * from hex strings in the module registry, with a per-kind colour winning over the module colour.
 * The text colour is whichever of black or white contrasts more.
 */
package app.cart

import androidx.compose.ui.graphics.Color

import app.assistant.SuggestionSemanticsMapper

import app.math.ColorContrast

import app.maps.MapMarker

import app.navigation2.ZoneBounds

import app.transport.interurbain.MappingLambda

import address.input.LambdaAdapter

import com.brivaro.app.data.cartemodule.ModuleCarteInfo
import com.brivaro.app.data.cartemodule.ObjetCarteModule
import com.brivaro.app.data.cartemodule.RegroupementCarte
import com.brivaro.app.data.cartemodule.ZoneModule
import com.brivaro.app.domain.ads.mentionAffichee

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

import kotlin.math.roundToLong

object MapUtils {

    /**
     * Accepts exactly six hex digits after optional spaces and '#', and forces full opacity, so
     * "#1A2B3C" gives 0xFF1A2B3C; three- or eight-digit forms, blank input and null give null.
     */
    fun parseHexColor(hex: String?): Long? {
        val clean = hex?.trim()?.removePrefix("#") ?: return null
        if (clean.length != 6 || clean.any { ch -> !ch.isDigit() && ch.lowercaseChar() !in 'a'..'f' }) return null
        return 0xFF000000L or clean.toLong(16)
    }

    /**
     * The first registry entry with a matching key wins. A missing entry, a missing colour or
     * unparseable hex all fall back to the fixed default.
     */
    fun moduleColor(module: String, registre: List<ModuleCarteInfo>): Long =
        registre.firstOrNull { it.cle == module }?.couleur?.let { parseHexColor(it) } ?: 0xFFE8EDF2L

    /**
     * Ties go to black, because black wins whenever its contrast ratio is at least white's.
     */
    fun contrastColor(color: Long): Long {
        val c = Color(color)
        return if (ColorContrast.contrastRatio(Color.Black, c) >= ColorContrast.contrastRatio(Color.White, c)) 0xFF000000L else 0xFFFFFFFFL
    }

    /**
     * Shows the instant in the device's current time zone as weekday, day, month and zero-padded
     * 24-hour time, so 9:05 prints as "09:05". An unparseable string yields null instead of
     * throwing.
     */
    fun formatItemTime(iso: String?): String? {
        val zone = TimeZone.currentSystemDefault()
        if (iso == null) return null
        val instant = try {
            Instant.parse(iso)
        } catch (_: Throwable) { return null }
        val d = instant.toLocalDateTime(zone)
        val time = d.hour.toString().padStart(2, '0') + ":" + d.minute.toString().padStart(2, '0')
        return "${WEEKDAY_LABELS[d.dayOfWeek.ordinal]} ${d.dayOfMonth} ${MONTH_LABELS[d.monthNumber - 1]} · $time"
    }

    /**
     * Index 0 is Monday, matching the dayOfWeek ordinal used above; MONTH_LABELS is indexed by
     * month number minus one.
     */
    val WEEKDAY_LABELS = listOf("lun.", "mar.", "mer.", "jeu.", "ven.", "sam.", "dim.")
    val MONTH_LABELS = listOf(
        "janv.", "févr.", "mars", "avr.", "mai", "juin",
        "juil.", "août", "sept.", "oct.", "nov.", "déc.",
    )

    /**
     * Rounds to tenths and uses a comma, dropping a zero decimal: 2.46 becomes 25 tenths and
     * prints "2,5", while 3.04 becomes 30 tenths and prints "3".
     */
    fun formatDecimal(valeur: Double): String {
        val dixiemes = (valeur * 10).roundToLong()
        val entier = dixiemes / 10
        val decimale = dixiemes % 10
        return if (decimale == 0L) entier.toString() else "$entier,$decimale"
    }

    /**
     * With limit 3, only the first two '|' split, so "o|m|a|b" gives Objet("m", "a|b"). Fewer than
     * three parts, or an unknown kind letter, returns null.
     */
    fun parseItemId(idAffiche: String): ElementCarte? {
        val parties = idAffiche.split("|", limit = 3)
        if (parties.size != 3) return null
        val (genre, module, localId) = parties
        return when (genre) {
            "o" -> Objet(module, localId)
            "g" -> Regroupement(module, localId)
            "c" -> Couche(module, localId)
            else -> null
        }
    }

    fun serializeItemId(e: ElementCarte): String = when (e) {
        is Objet -> "o|${e.module}|${e.id}"
        is Regroupement -> "g|${e.module}|${e.id}"
        is Couche -> "c|${e.module}|${e.id}"
    }

    /**
     * Keeps only entries whose module key is in visibles and drops later items that share a
     * distinctBy key; nothing runs until toList consumes the lazy sequence.
     */
    fun visibleItems(map: Map<String, ZoneModule>, visibles: Set<String>, bounds: ZoneBounds): List<String> =
        map.entries.asSequence()
            .filter(VisibleItemFilter(visibles, 0))
            .flatMap { MappingLambda(21)(it) as Sequence<ObjetCarteModule> }
            .filter { LambdaAdapter(bounds, 5)(it) as Boolean }
            .mapNotNull { MappingLambda(22)(it) as String? }
            .distinctBy(SuggestionSemanticsMapper(17))
            .toList()

    /**
     * A free item shows "Gratuit" even when it has a price, and a negative or absent price gives
     * null. For example, 1500 gives "1,5 k", 25400 rounds to "25 k" and 2300000 gives "2,3 M".
     */
    fun formatItemPrice(prix: Double?, gratuit: Boolean): String? {
        if (gratuit) return "Gratuit"
        if (prix == null || prix < 0) return null
        return when {
            prix >= 1_000_000_000 -> formatDecimal(prix / 1_000_000_000) + " Md"
            prix >= 1_000_000 -> formatDecimal(prix / 1_000_000) + " M"
            prix >= 10_000 -> (prix / 1000).roundToLong().toString() + " k"
            prix >= 1_000 -> formatDecimal(prix / 1000) + " k"
            else -> prix.roundToLong().toString()
        }
    }

    /**
     * Unlike formatItemPrice, this has no negative check and no unit shortening, so 1234567.4 with
     * "€" gives "1 234 567 €". Any approximate text follows after a slash.
     */
    fun formatItemPriceWithCurrency(prix: Double?, gratuit: Boolean, devise: String, approximatif: String?): String? {
        if (gratuit) return "Gratuit"
        if (prix == null) return null
        // Groups of three digits separated by spaces
        val s = prix.roundToLong().toString().reversed().chunked(3).joinToString(" ").reversed()
        return "$s $devise${approximatif?.let { " / $it" } ?: ""}"
    }

    /**
     * An exact location shows quartier and ville joined by a comma, or the subtitle when both are
     * null. An inexact one is prefixed with "Secteur", or reads "Secteur approximatif" when both
     * are null.
     */
    fun locationLabel(o: ObjetCarteModule): String {
        val localisation = listOf(o.quartier, o.ville).filterNotNull().joinToString(", ")
        return when {
            o.estExacte && localisation.isNotEmpty() -> localisation
            o.estExacte -> o.sousTitre ?: ""
            localisation.isNotEmpty() -> "Secteur $localisation"
            else -> "Secteur approximatif"
        }
    }

    /**
     * Search order is annonces, reperes, liste, then objects inside regroupements, so an id found
     * in several lists resolves to the earliest. An unknown module gives null.
     */
    fun findObjet(map: Map<String, ZoneModule>, d: Objet): ObjetCarteModule? {
        val module = map[d.module] ?: return null
        val id = d.id
        return module.annonces.firstOrNull { it.id == id }
            ?: module.reperes.firstOrNull { it.id == id }
            ?: module.liste.firstOrNull { it.id == id }
            ?: module.regroupements.asSequence().flatMap { MappingLambda(20)(it) as Sequence<ObjetCarteModule> }.firstOrNull { it.id == id }
    }

    fun findRegroupement(map: Map<String, ZoneModule>, d: Regroupement): RegroupementCarte? =
        map[d.module]?.regroupements?.firstOrNull { it.id == d.id }

    /**
     * Visits modules in map iteration order, skipping keys not in visibles, and appends reperes,
     * then regroupements, then annonces. A module missing from the registry still gets markers,
     * with the default colour and no trace.
     */
    fun buildMapItems(
        map: Map<String, ZoneModule>,
        couches: List<Couche>,
        visibles: Set<String>,
        registre: List<ModuleCarteInfo>,
        idSelectionne: String?,
        filtres: Map<String, Map<String, String>>,
    ): ArrayList<MapMarker> {
        val items = ArrayList<MapMarker>()

        for ((cle, module) in map) {
            if (cle !in visibles) continue
            val info = registre.firstOrNull { it.cle == cle }
            val couleurModule = moduleColor(cle, registre)
            contrastColor(couleurModule)

            for (repere in module.reperes) {
                val idAffiche = serializeItemId(Objet(cle, repere.id))
                // A matching registry kind overrides the module colour and trace. An invalid kind
                // colour falls back to the module colour.
                val genre = info?.genres?.firstOrNull { it.valeur == repere.genre }

                items.add(MapMarker(
                    id = idAffiche,
                    latitude = repere.latitude,
                    longitude = repere.longitude,
                    label = formatItemPrice(repere.prix, repere.gratuit) ?: "",
                    couleur = genre?.let { parseHexColor(genre.couleur) }
                        ?: couleurModule,
                    textColor = contrastColor(genre?.let { parseHexColor(genre.couleur) }
                        ?: couleurModule),
                    estSelectionne = idAffiche == idSelectionne,
                    trace = genre?.trace ?: info?.trace,
                    currentLabel = if (formatItemPrice(repere.prix, repere.gratuit) == null) {
                        // Only a repere without a displayable price carries its title; its main
                        // label is then empty.
                        repere.titre
                    } else {
                        null
                    },
                ))
            }
            // When a value is selected in filtres for the module's filter choice, the kind with
            // that value colours every group marker. Otherwise groups use the module colour.
            val choixFiltre = info?.findChoixFiltre()
            val valeurChoisie = choixFiltre?.let { filtres[cle]?.get(it.cle) }
            val genreActif = if (info != null && valeurChoisie != null) info.genres.firstOrNull { it.valeur == valeurChoisie } else null

            val couleurForcee = genreActif?.let { parseHexColor(it.couleur) } ?: couleurModule
            for (regroupement in module.regroupements) {
                val idAffiche = serializeItemId(Regroupement(cle, regroupement.id))
                items.add(MapMarker(
                    id = idAffiche,
                    latitude = regroupement.latitude,
                    longitude = regroupement.longitude,
                    label = regroupement.nombre.toString(),
                    couleur = couleurForcee,
                    textColor = contrastColor(
                        couleurForcee
                    ),
                    compteur = regroupement.nombre,
                    estSelectionne = idAffiche == idSelectionne,
                    trace = genreActif?.trace ?: info?.trace,
                ))
            }
            // The label comes from mentionAffichee, given an empty string when the ad or its
            // mention is null, and every ad marker carries its title.
            for (ann in module.annonces) {
                val idAffiche = serializeItemId(Objet(cle, ann.id))
                val genre = info?.genres?.firstOrNull { it.valeur == ann.genre }
                items.add(MapMarker(
                    id = idAffiche,
                    latitude = ann.latitude,
                    longitude = ann.longitude,
                    label = mentionAffichee(ann.annonce?.mention.orEmpty()),
                    couleur = genre?.let { parseHexColor(genre.couleur) }
                        ?: couleurModule,
                    textColor = contrastColor(genre?.let { parseHexColor(genre.couleur) }
                        ?: couleurModule),
                    estSelectionne = idAffiche == idSelectionne,
                    trace = genre?.trace ?: info?.trace,
                    currentLabel = ann.titre,
                ))
            }
        }

        return items
    }

}
