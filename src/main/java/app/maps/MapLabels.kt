package app.maps

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.theme.appColors

/** The map's labels (a place or layer name). */
object MapLabels {
    @JvmStatic @Composable
    fun MapLabel(text: String) = Text(text, style = MaterialTheme.typography.labelMedium, fontWeight = FontWeight.Medium, color = appColors().texte)
}
