/*
 * Button text that shows a progress wording while the shared state reports isSubmitting, and the
 * create wording otherwise; it can only be called inside a RowScope such as a Button's content.
 */
package epargne.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontWeight
import app.presentation.EpargneDetailState

@Composable
fun RowScope.CreateButtonLabel(state: State<EpargneDetailState>) {
    Text(
        text = if (state.value.isSubmitting) "Création…" else "Créer l'objectif",
        fontWeight = FontWeight.SemiBold
    )
}
