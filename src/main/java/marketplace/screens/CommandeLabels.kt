package marketplace.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.components.BadgeStatus
import app.ui.components.BrivaroBadgeLabel

/** The labels of an order (its status, its delivery). */
object CommandeLabels {
    /** [text] in the ARGB colour [colour], on a tint of it. */
    @Composable
    @JvmStatic
    fun ColoredLabel(text: String, colour: Long) =
        BrivaroBadgeLabel(text, status = BadgeStatus.CUSTOM, customColor = Color(colour))
}
