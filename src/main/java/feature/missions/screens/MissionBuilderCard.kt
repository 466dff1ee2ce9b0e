/*
 * Draws a builder mission as a clickable full-width card with its title and a fixed « Dossier
 * mission » caption.
 */
package feature.missions.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors
import app.ui.components.ClickableCard
import com.brivaro.app.data.missions.MissionBuilderResume

/** A mission composed with the builder; a tap opens its dossier. */
object MissionBuilderCard {
    @Composable
    @JvmStatic
    fun render(mission: MissionBuilderResume, onClick: () -> Unit) {
        // The whole card is the tap target. The second line is fixed text and reads nothing from
        // the mission.
        ClickableCard(Modifier.fillMaxWidth(), onClick = onClick) {
            Text(mission.titre, fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
            Text("Dossier mission", color = AppColors.current().textTertiary)
        }
    }
}
