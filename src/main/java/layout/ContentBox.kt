/*
 * Builds the inside of a button. A Surface takes both its container and content colors from the
 * ButtonColors for the enabled flag. Inside it, the icon and then the content sit in a vertically
 * centred row, spaced 8dp apart, within the given padding.
 */
package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import widgets.ButtonColors

/** A button's inside: its [colors] for [enabled], the [icon] then the [content] in a row within [padding]. */
object ContentBox {
    @Composable @JvmStatic
    fun Content(
        enabled: Boolean, padding: PaddingValues, content: @Composable RowScope.() -> Unit,
        modifier: Modifier, colors: ButtonColors, icon: @Composable () -> Any?,
    ) = Surface(modifier, color = colors.containerColor(enabled), contentColor = colors.contentColor(enabled)) {
        // The content color is also provided through LocalContentColor, so Material text and icons
        // in the row take the enabled or disabled color without being passed it.
        CompositionLocalProvider(LocalContentColor provides colors.contentColor(enabled)) {
            Row(Modifier.padding(padding), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // The icon is drawn first, so it sits before the content in the row; whatever it
                // returns is ignored.
                icon()
                content()
            }
        }
    }
}
