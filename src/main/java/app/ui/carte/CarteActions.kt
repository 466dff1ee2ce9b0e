/*
 * Provides building blocks for feed cards and banners. CarteIntelligente frames a header row with
 * the caller's content, Bandeau draws a toned information row, GlassSection a translucent block,
 * and LibelleCentre a clipped, centred label. Colours come from AppColors.palette(), and
 * toneColors turns a banner's tone into a fill and a content colour. ActionCarte describes the
 * icon actions a card's header shows, and LocalActionHandler lets an enclosing screen supply what
 * opens a tapped ad.
 */
package app.ui.carte

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppShapes
import com.brivaro.app.domain.ads.AnnonceAffichable

/** Une action d'une [CarteIntelligente] : son geste, son icône et ce qu'elle dit. */
data class ActionCarte(val onClick: () -> Unit, val icone: ImageVector, val libelle: String)

/** Ce qui ouvre une annonce touchée ; null : l'écran l'ouvre lui-même. */
val LocalActionHandler = compositionLocalOf<((AnnonceAffichable) -> Unit)?> { null }

/** Le ton d'un [Bandeau] : celui des pastilles ([PuceFadjia]). */
typealias TonBandeau = CandidaturesBodyLambda

/** Les mois abrégés, de janvier (0) à décembre (11). */
object FormatDate {
    /**
     * Indexed from 0, so a month numbered 1 to 12 needs one subtracted: month 3 gives index 2,
     * "mars".
     */
    val moisCourts = listOf("janv.", "févr.", "mars", "avr.", "mai", "juin", "juil.", "août", "sept.", "oct.", "nov.", "déc.")
}

/**
 * Carte d'un flux : en-tête (icône, [titre], [sousTitre]) et ses [actions], sur [fond] ; toute la
 * carte ouvre [onClick] ([libelleClic] pour l'accessibilité). Non [compact], elle est plus aérée.
 */
@Composable
fun CarteIntelligente(
    actions: List<ActionCarte>,
    titre: String,
    icone: ImageVector,
    sousTitre: String? = null,
    onClick: (() -> Unit)? = null,
    libelleClic: String? = null,
    fond: Brush? = null,
    couleurContenu: Color = AppColors.palette().textPrimary,
    couleurSecondaire: Color = AppColors.palette().textSecondary,
    compact: Boolean = true,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The palette is read once, then used for the default background and for the border.
    val p = AppColors.palette()
    Column(
        modifier = Modifier.fillMaxWidth().clip(AppShapes.large)
            .background(fond ?: SolidColor(p.surface))
            .border(1.dp, p.border, AppShapes.large)
            .then(if (onClick != null) Modifier.clickable(onClickLabel = libelleClic, onClick = onClick) else Modifier)
            .padding(if (compact) 16.dp else 20.dp),
        verticalArrangement = Arrangement.spacedBy(if (compact) 6.dp else 10.dp),
    ) {
        // Providing couleurContenu as LocalContentColor makes the caller's content default to the
        // title's colour, which keeps it readable on a coloured fond.
        CompositionLocalProvider(LocalContentColor provides couleurContenu) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                Icon(icone, null, Modifier.size(20.dp), couleurContenu)
                // The weight takes the remaining width, which keeps the action buttons at the
                // row's end.
                Column(Modifier.weight(1f)) {
                    Text(titre, color = couleurContenu, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold)
                    if (sousTitre != null) Text(sousTitre, color = couleurSecondaire, style = MaterialTheme.typography.bodySmall)
                }
                // Each action becomes an icon button, with its libelle as the content description.
                // An empty list leaves only the header.
                actions.forEach { a -> IconButton(onClick = a.onClick) { Icon(a.icone, a.libelle, tint = couleurContenu) } }
            }
            content()
        }
    }
}

/** Bandeau d'information au [ton] donné : icône, [titre], [message], et une action facultative. */
@Composable
fun Bandeau(
    titre: String,
    message: String?,
    icone: ImageVector,
    ton: TonBandeau,
    libelleAction: String? = null,
    onAction: (() -> Unit)? = null,
) {
    // toneColors returns a pair: the banner's fill first, then the colour for its icon and texts.
    val (fond, contenu) = toneColors(ton, AppColors.palette())
    Row(
        modifier = Modifier.fillMaxWidth().clip(AppShapes.medium).background(fond).padding(horizontal = 14.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Icon(icone, null, Modifier.size(20.dp), contenu)
        Column(Modifier.weight(1f)) {
            Text(titre, color = contenu, style = MaterialTheme.typography.titleSmall)
            if (message != null) Text(message, color = contenu, style = MaterialTheme.typography.bodySmall)
        }
        // The action button needs both a label and a callback. If either is missing, the banner
        // shows no action.
        if (libelleAction != null && onAction != null) TextButton(onClick = onAction) { Text(libelleAction, color = contenu) }
    }
}

/** Section translucide sur le fond de l'écran. */
@Composable
fun GlassSection(content: @Composable ColumnScope.() -> Unit) {
    val p = AppColors.palette()
    Column(
        modifier = Modifier.fillMaxWidth().clip(AppShapes.large).background(p.surface.copy(alpha = 0.7f))
            .border(1.dp, p.border, AppShapes.large).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        content = content,
    )
}

/** Un libellé centré, coupé après [maxLignes] lignes. */
@Composable
fun LibelleCentre(texte: String, style: TextStyle, couleur: Color, maxLignes: Int = 1) {
    // Text beyond maxLignes ends in an ellipsis. The default of one keeps the label on a single
    // line.
    Text(texte, color = couleur, style = style, textAlign = TextAlign.Center, maxLines = maxLignes, overflow = TextOverflow.Ellipsis)
}
