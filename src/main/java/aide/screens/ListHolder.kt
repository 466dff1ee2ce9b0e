/*
 * Supplies the help screens' building blocks: a tinted banner, a full-width clickable text row,
 * and wrappers that send headers, section titles and alert cards to the shared help components.
 * The banner and the action row draw everything themselves. The header, title and alert helpers
 * only forward their arguments, and the alert card maps its kind to a notice kind by enum name.
 * The string lists are held as fields for the help pages to read.
 */
package aide.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compat.composeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors

/** Rows of the help lists, and the help articles' lists (their text stands in no file: README). */
object ListHolder {
    /** A banner: [icon] and [title] on a band of [color] (the accent when unspecified). */
    @Composable @JvmStatic @JvmName("renderBanner")
    fun renderBanner(icon: ImageVector, title: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified) {
        // An unspecified colour falls back to the theme accent, so callers that pass nothing still
        // get a coloured band. Any explicit colour, including transparent, is used as given.
        val band = if (color == Color.Unspecified) AppColors.current().accent else color
        // The band is the chosen colour at 12% opacity, while the icon below uses it at full
        // strength, so the two stand apart.
        Row(
            modifier.fillMaxWidth().background(band.copy(alpha = 0.12f), RoundedCornerShape(10.dp)).padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With a null content description, accessibility services skip the icon and read only
            // the title.
            Icon(icon, null, tint = band)
            Text(title, fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
        }
    }

    @JvmField val compteBloqueTypes: List<String> = emptyList()
    @JvmField val compteBloqueSteps: List<String> = emptyList()
    @JvmField val connexionCauses: List<String> = emptyList()
    @JvmField val connexionSolutions: List<String> = emptyList()
    @JvmField val otpCauses: List<String> = emptyList()
    @JvmField val otpSolutions: List<String> = emptyList()
    @JvmField val paiementCauses: List<String> = emptyList()
    @JvmField val paiementSolutions: List<String> = emptyList()

    /** A full-width row « [label] » that runs [onClick]. */
    @JvmStatic
    fun ListAction(changed: Int, onClick: () -> Unit, composer: Composer, label: String) =
        composeIn(composer, changed) { Text(label, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)) }

    /** A guide's title and its introduction. */
    @Composable
    fun screenHeader(title: String, body: String) = AideScaffold.ScaffoldTitle(title, body)

    @Composable
    fun sectionTitle(title: String) = AideButton.Title(null, title)

    /** A notice of a guide, coloured by its [kind]. */
    @Composable
    fun alertCard(kind: AlertKind2, title: String, text: String) = AideNotice(AideNoticeKind.valueOf(kind.name).colour(), title, text)
}
