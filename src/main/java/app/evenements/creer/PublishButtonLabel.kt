/*
 * Draws the publish button's label, switching to the in-progress text while uiState reports
 * publishing; because it reads the State on each composition, the label follows the view model
 * without extra wiring.
 */
package app.evenements.creer

import app.presentation.EvenementCreerState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontWeight

class PublishButtonLabel(
    val uiState: State<EvenementCreerState>
) {
    @Composable
    fun RowScope.Content() {
        Text(
            text = if (uiState.value.isPublishing) "Publication..." else "Publier l'événement",
            fontWeight = FontWeight.SemiBold
        )
    }
}
