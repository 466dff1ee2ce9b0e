package app.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.components.BadgeStatus
import app.ui.components.BrivaroBadgeLabel

/** Pieces of the main screen's footer. */
object PrincipaleFooter {
    /** [text] in the ARGB colour [colour], on a tint of it. */
    @Composable
    @JvmStatic
    fun ColoredLabel(text: String, colour: Long) =
        BrivaroBadgeLabel(text, status = BadgeStatus.CUSTOM, customColor = Color(colour))
}
