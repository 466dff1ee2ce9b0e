/*
 * Renders the activation form's confirm button as a lazy-list item. Its enabled state comes from
 * the view model's UI state and the shared title text. A click hands every form state holder to
 * viewModel.activate. While a submission is in progress, a spinner replaces the label.
 */
package finance.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppShapes
import cafe.adriel.voyager.navigator.Navigator
import finance.FinanceUiState
import finance.FinanceViewModel

/**
 * Confirm button of the activation form. It is enabled only when a selection exists,
 * nothing is being submitted and the text input is not blank.
 */
@Composable
fun LazyItemScope.FinanceActionItem(
    viewModel: FinanceViewModel,
    tag: String,
    navigator: Navigator,
    uiState: State<FinanceUiState>,
    text: MutableState<String>,
    amountInput: MutableState<String>,
    selected: MutableState<String>,
    pending: MutableState<Float>
) {
    // Setting the Button role makes accessibility services announce this composable as a button.
    val modifiers: Modifier = Modifier.fillMaxWidth().semantics { role = Role.Button }
    // Reading uiState.value and text.value here re-evaluates the flag on every recomposition, and
    // isBlank counts whitespace-only input such as "   " as empty.
    val enabled: Boolean = uiState.value.selection != null && !uiState.value.isSubmitting && !text.value.isBlank()
    // The container colour is read from the current theme's primary colour each time this
    // composes.
    val buttonColors: ButtonColors = ButtonDefaults.buttonColors(containerColor = AppColors.current().primary)
    val shape: RoundedCornerShape = AppShapes.button
    // The holders themselves are passed, not their values, so activate sees current values at
    // click time and can write to them. Its argument order differs from this function's parameter
    // order.
    Button(
        onClick = { viewModel.activate(tag, amountInput, selected, pending, text, navigator) },
        modifier = modifiers,
        enabled = enabled,
        shape = shape,
        colors = buttonColors
    ) {
        // The same isSubmitting flag that disables the button swaps the label for a 24dp spinner,
        // so a second tap cannot start another submission.
        if (uiState.value.isSubmitting) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 3.dp)
        } else {
            Text(
                "Confirmer",
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(vertical = 4.dp)
            )
        }
    }
}
