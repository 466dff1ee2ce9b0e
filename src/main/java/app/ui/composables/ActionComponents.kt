/*
 * Builds the tappable rows and the title used by action lists. The row, item and link each take
 * the caller's composer and change flags and hand their content to composeIn, so callers pass the
 * composer explicitly. The title is an ordinary composable.
 */
package app.ui.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.compat.composeIn
import app.ui.components.TextLinkButton

/** Actions of the lists: a row with a chevron, a plain item, a link, and their title. */
object ActionComponents {
    @JvmStatic
    fun ActionRow(changed: Int, onClick: () -> Unit, composer: Composer, label: String) = composeIn(composer, changed) {
        // Clickable comes before padding, so the full-width row, including its 16 dp padding, is
        // the tap target.
        Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // Weight 1 gives the label the leftover width, which pushes the chevron to the end.
            Text(label, Modifier.weight(1f), fontWeight = FontWeight.Medium)
            // A null description keeps the chevron from being announced; the label carries the
            // meaning.
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
        }
    }

    /**
     * Unlike the row, the item has no chevron and is padded 16 dp sideways and 12 dp top and
     * bottom.
     */
    @JvmStatic
    fun ActionItem(changed: Int, onClick: () -> Unit, composer: Composer, label: String) =
        composeIn(composer, changed) { Text(label, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp, 12.dp)) }

    @JvmStatic
    fun ActionLink(changed: Int, onClick: () -> Unit, composer: Composer, label: String) =
        composeIn(composer, changed) { TextLinkButton(label, onClick) }

    @JvmStatic @Composable
    fun ActionTitle(text: String) = Text(text, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
}
