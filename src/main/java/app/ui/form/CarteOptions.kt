package app.ui.form

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.components.BadgeStatus
import app.ui.components.BrivaroBadgeLabel

/** Pieces of the map options that the merged lambdas call. */
object CarteOptions {
    /** [text] in the ARGB colour [colour], on a tint of it. */
    @Composable
    @JvmStatic
    fun ColoredLabel(text: String, colour: Long) =
        BrivaroBadgeLabel(text, status = BadgeStatus.CUSTOM, customColor = Color(colour))
}
