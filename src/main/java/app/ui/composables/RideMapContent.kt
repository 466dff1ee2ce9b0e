/*
 * Draws the ride map's title as semi-bold medium text in the texte colour taken from appColors().
 */
package app.ui.composables

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.theme.appColors

/** The ride map's title over the map. */
object RideMapContent {
    @JvmStatic @Composable
    fun MapTitle(text: String) = Text(text, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold, color = appColors().texte)
}
