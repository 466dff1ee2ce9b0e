/*
 * Draws a fixed-height map teaser card that only hands its tap to the caller; it holds no map
 * state.
 */
package app.mapping

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.ClickableCard

/** A place's map preview, which opens the map. */
object MapPreview {
    /**
     * The card is 120 dp tall and tinted with the primary colour at 12 % opacity, whatever the map
     * shows.
     */
    @Composable
    @JvmStatic
    fun show(onClick: () -> Unit) = ClickableCard(Modifier.fillMaxWidth().height(120.dp), onClick = onClick, containerColor = AppColors.current().primary.copy(alpha = 0.12f)) { Text("Voir sur la carte", color = AppColors.current().textPrimary) }
}
