/*
 * Renders a reader settings panel and an offline-copy panel, and builds the JSON configuration for
 * opening a file in the reader. ReadingSettings and OfflineSection never change state themselves.
 * ReadingSettings passes a new ReglagesLecture copy to onChange, and OfflineSection calls
 * onDownload or onRemove, so the caller must store the result for the screen to update. Both
 * panels use ChoiceRow pills that report the tapped index. buildReaderUrl passes the settings
 * through bornes() and writes them out, with putTypography filling the nested "typo" object.
 * themeColors supplies the background and text colours for each theme swatch.
 */
package app.reader

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.AppColors
import app.theme.AppShapes
import app.theme.ThemePalettes

import com.brivaro.app.feature.livres.ReglagesLecture

import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Active pills get the accent background with onAccent text, and the others get surfaceVariant
 * with onSurface. The callback receives the position in items, so callers must map it back using
 * the same order they built the list in.
 */
@Composable
fun ChoiceRow(items: List<Pair<String, Boolean>>, onSelect: (Int) -> Unit) {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items.forEachIndexed { index, (label, active) ->
            Text(
                label,
                color = if (active) AppColors.palette().onAccent else MaterialTheme.colorScheme.onSurface,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier
                    .clip(AppShapes.circle)
                    .background(if (active) AppColors.palette().accent else MaterialTheme.colorScheme.surfaceVariant)
                    .clickable { onSelect(index) }
                    .padding(horizontal = 16.dp, vertical = 9.dp),
            )
        }
    }
}

@Composable
fun LabelText(text: String) {
    Text(text, style = MaterialTheme.typography.labelLarge, fontWeight = FontWeight.SemiBold)
}

@Composable
fun ReadingSettings(lecture: ReglagesLecture, onChange: (ReglagesLecture) -> Unit) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 8.dp),
    ) {
        LabelText("Thème")
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Each swatch is painted in its own theme colours from themeColors. The selected one,
            // found by key equality with lecture.theme, gets a 2 dp accent border, and the others
            // a 1 dp border in the text colour at 25% alpha.
            ListFooterItem.all().forEach { theme ->
                val (bg, fg) = themeColors(theme.key())
                val actif = lecture.theme == theme.key()
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .size(width = 64.dp, height = 44.dp)
                        .clip(AppShapes.small)
                        .background(bg)
                        .border(
                            if (actif) 2.dp else 1.dp,
                            if (actif) AppColors.palette().accent else fg.copy(alpha = 0.25f),
                            AppShapes.small
                        )
                        .clickable { onChange(lecture.copy(theme = theme.key())) },
                ) {
                    Text(theme.label(), color = fg, fontSize = 11.sp)
                }
            }
        }

        LabelText("Police")
        // onSelect calls ReaderFont.all() again and takes the element at i, so it relies on all()
        // returning the same order as when items was built.
        ChoiceRow(
            items = ReaderFont.all().map { it.label() to (lecture.police == it.key()) },
            onSelect = { i -> onChange(lecture.copy(police = ReaderFont.all().elementAt(i).key())) },
        )

        LabelText("Taille · ${lecture.taille}")
        // Neither pill is ever marked active, so they act as step buttons. With taille 16, A−
        // gives 14 and A+ gives 18, and the copy goes through bornes() before reaching onChange.
        ChoiceRow(
            items = listOf("A\u2212" to false, "A+" to false),
            onSelect = { i -> onChange(lecture.copy(taille = if (i == 0) lecture.taille - 2 else lecture.taille + 2).bornes()) },
        )

        LabelText("Interligne · ${lecture.interligne}")
        // Steps interligne by 0.1 either way, so 1.5 becomes about 1.4 or 1.6 with floating-point
        // rounding, and the result again passes through bornes().
        ChoiceRow(
            items = listOf("Serré" to false, "Aéré" to false),
            onSelect = { i ->
                onChange(
                    lecture.copy(interligne = if (i == 0) lecture.interligne - 0.1 else lecture.interligne + 0.1).bornes(),
                )
            },
        )

        LabelText("Alignement")
        // Exactly one pill is active, since both derive from justifie. Index 1 sets justifie to
        // true and index 0 sets it to false.
        ChoiceRow(
            items = listOf(
                "Drapeau" to !lecture.justifie,
                "Justifié" to lecture.justifie,
            ),
            onSelect = { i -> onChange(lecture.copy(justifie = i == 1)) },
        )
        Spacer(Modifier.height(12.dp))
    }
}

/** Encart « Hors ligne » : téléchargement, mise à jour, retrait. */
@Composable
fun OfflineSection(state: ReaderUiState, onDownload: () -> Unit, onRemove: () -> Unit) {
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 8.dp),
    ) {
        LabelText("Hors ligne")
        val copie = state.offlineCopy
        val downloading = state.downloading
        val updateAvailable = state.updateAvailable
        // Branch order matters here. An ongoing download hides every other status, and
        // updateAvailable is only reported once a copy exists. The size divides octets by 1048576,
        // which is 1024 × 1024.
        Text(
            when {
                downloading -> "Téléchargement…"
                copie == null -> "Ce livre n'est pas encore sur l'appareil."
                updateAvailable -> "Une nouvelle version est disponible."
                else -> "Disponible sans réseau · ${copie.octets / 1048576} Mo"
            },
            style = MaterialTheme.typography.bodyMedium,
        )
        // When offlineDisabled is set, only the action pills are hidden, while the status text and
        // any message still show.
        if (!state.offlineDisabled) {
            // Without a copy, only the download action appears. With a copy, "Mettre à jour" comes
            // before removal, but only when an update is available.
            val actions = buildList {
                if (copie == null) add("Télécharger pour hors ligne")
                if (copie != null && updateAvailable) add("Mettre à jour")
                if (copie != null) add("Retirer de l'appareil")
            }
            // Actions are dispatched by comparing label text, so both download and update call
            // onDownload. The removal label must stay identical in both places, or tapping it
            // would call onDownload.
            ChoiceRow(
                items = actions.map { it to false },
                onSelect = { i -> if (actions[i] == "Retirer de l'appareil") onRemove() else onDownload() },
            )
        }
        val message = state.offlineMessage
        if (message != null) {
            Text(message, style = MaterialTheme.typography.bodySmall)
        }
        Spacer(Modifier.height(8.dp))
    }
}

/** Paramètres de la liseuse pour un fichier, sérialisés en JSON. */
fun buildReaderUrl(chemin: String, externe: Boolean, reglages: ReglagesLecture): String {
    // Only the settings pass through bornes(), while chemin and externe are written exactly as
    // given.
    val clean = reglages.bornes()
    // Produces JSON text, not a URL, shaped like
    // {"source":"fichier","url":…,"externe":…,"chapitre":0,"theme":…,"typo":{…}}. chapitre is
    // always 0.
    val params = buildJsonObject {
        put("source", "fichier")
        put("url", chemin)
        put("externe", externe)
        put("chapitre", 0)
        put("theme", clean.theme)
        // putTypography writes into the nested builder, so its keys end up under "typo" rather
        // than at the top level.
        put("typo", buildJsonObject { putTypography(this, clean) })
    }
    return params.toString()
}

/** (fond, texte) d'un thème de lecture. */
fun themeColors(cle: String): Pair<Color, Color> = when (cle) {
    "sepia" -> ThemePalettes.sepia.background to ThemePalettes.sepia.foreground
    "night" -> ThemePalettes.night.background to ThemePalettes.night.foreground
    "amoled" -> ThemePalettes.amoled.background to ThemePalettes.amoled.foreground
    else -> ThemePalettes.light.background to ThemePalettes.light.foreground
}

/**
 * Writes family, size, lineHeight and align into the builder it is given, with justifie mapped to
 * "justify" and otherwise to "left".
 */
fun putTypography(params: JsonObjectBuilder, lecture: ReglagesLecture) {
    params.put("family", lecture.police)
    params.put("size", lecture.taille)
    params.put("lineHeight", lecture.interligne)
    params.put("align", if (lecture.justifie) "justify" else "left")
}
