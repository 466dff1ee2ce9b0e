package app.maps

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.Color
import app.ui.components.BadgeStatus
import app.ui.components.BrivaroBadgeLabel
import app.theme.appColors

/** The map's labels (a place or layer name). */
object MapLabels {
    @JvmStatic @Composable
    fun MapLabel(text: String) = Text(text, style = MaterialTheme.typography.labelMedium, fontWeight = FontWeight.Medium, color = appColors().texte)

    /** [text] in the ARGB colour [colour], on a tint of it (a layer's or status's colour). */
    @JvmStatic @Composable
    fun ColoredLabel(text: String, colour: Long) =
        BrivaroBadgeLabel(text, status = BadgeStatus.CUSTOM, customColor = Color(colour))
}
