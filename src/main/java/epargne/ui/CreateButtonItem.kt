/*
 * Renders the full-width submit button for a new savings goal. On click it either creates the goal
 * at once or opens the automatic-deposit form, depending on the auto-deposit switch. Its label
 * comes from CreateButtonLabel, which reads the same submitting flag that disables the button.
 */
package epargne.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import app.theme.AppColors
import app.theme.AppShapes
import app.presentation.EpargneDetailState
import com.brivaro.app.feature.viewmodels.EpargneViewModel

@Composable
fun LazyItemScope.CreateButtonItem(
    enabled: Boolean,
    targetAmount: Long?,
    viewModel: EpargneViewModel,
    uiState: State<EpargneDetailState>,
    nameState: MutableState<String>,
    autoDepositState: MutableState<Boolean>,
    showFormState: MutableState<Boolean>,
) {
    Button(
        onClick = {
            if (enabled && targetAmount != null) {
                // Avec versement automatique, la confirmation passe par le formulaire
                if (autoDepositState.value) {
                    showFormState.value = true
                } else {
                    viewModel.createObjectif(nameState.value.trim(), targetAmount)
                }
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .semantics { onClick(label = "Créer l'objectif", action = null) },
        enabled = enabled && !uiState.value.isSubmitting,
        shape = AppShapes.small,
        colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
    ) {
        CreateButtonLabel(uiState)
    }
}
