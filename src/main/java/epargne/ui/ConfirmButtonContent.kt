/*
 * Shows the confirm button's label: Confirmer when the detail state is neither submitting nor
 * processing, and an ellipsis while either flag is true.
 */
package epargne.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontWeight
import app.presentation.EpargneDetailState

@Composable
fun RowScope.ConfirmButtonContent(stateHolder: State<EpargneDetailState>) {
    Text(
        text = if (!stateHolder.value.isSubmitting && !stateHolder.value.isProcessing) "Confirmer" else "…",
        fontWeight = FontWeight.SemiBold
    )
}
