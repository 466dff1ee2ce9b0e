/*
 * Draws a swap's status as a tappable row: an icon tinted in the theme's info colour beside a
 * title in StatusLabel's style and a smaller secondary-coloured subtitle. The row is composed
 * through composeIn with the caller's composer and change flags.
 */
package app.actions2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.appColors
import app.ui.compat.composeIn

/** A swap's status as a label. */
object SwapStatuses {
    /**
     * The row's title uses this style: small semibold text in the info colour.
     */
    @JvmStatic @Composable
    fun StatusLabel(text: String) = Text(text, style = MaterialTheme.typography.labelMedium, fontWeight = FontWeight.SemiBold, color = appColors().info)

    /** A swap's status as a row: its [icon], [title] and [subtitle]; a tap runs [onClick]. */
    @JvmStatic
    fun swapStatus(changed: Int, onClick: () -> Any?, composer: Composer, icon: ImageVector, title: String, subtitle: String) = composeIn(composer, changed) {
        // clickable comes before padding, so the whole row, padding included, is the click target.
        // The value onClick returns is ignored.
        Row(Modifier.fillMaxWidth().clickable { onClick() }.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(icon, null, tint = appColors().info)
            Spacer(Modifier.width(12.dp))
            Column {
                StatusLabel(title)
                Text(subtitle, style = MaterialTheme.typography.bodySmall, color = appColors().texteSecondaire)
            }
        }
    }
}
