package app.feature.profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.components.BadgeStatus
import app.ui.components.BrivaroBadgeLabel

/** The tags of a profile (role, verification). */
object ProfileTags {
    /** [text] in the ARGB colour [colour], on a tint of it. */
    @Composable
    @JvmStatic
    fun ColoredLabel(text: String, colour: Long) =
        BrivaroBadgeLabel(text, status = BadgeStatus.CUSTOM, customColor = Color(colour))
}
