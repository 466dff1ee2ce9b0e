/*
 * Picks a button's container or content colour by its enabled flag, from the two pairs fixed at
 * construction.
 */
package widgets

import androidx.compose.ui.graphics.Color

/** A button's colours, enabled and disabled. */
class ButtonColors(val container: Color, val content: Color, val disabledContainer: Color, val disabledContent: Color) {
    fun containerColor(enabled: Boolean) = if (enabled) container else disabledContainer
    fun contentColor(enabled: Boolean) = if (enabled) content else disabledContent
}
