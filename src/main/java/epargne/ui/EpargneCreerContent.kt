/*
 * Lays out the goal-creation screen as one scrolling column, with the form fields first and the
 * create button as the last item. The caller owns every piece of input state and this code only
 * passes it through, so the fields and the button read and write the same values.
 */
package epargne.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.presentation.EpargneDetailState
import com.brivaro.app.feature.viewmodels.EpargneViewModel

@Composable
fun EpargneCreerContent(
    viewModel: EpargneViewModel,
    nameState: MutableState<String>,
    amountState: MutableState<String>,
    autoDepositState: MutableState<Boolean>,
    autoAmountState: MutableState<String>,
    frequencyState: MutableState<String>,
    showForm: MutableState<Boolean>,
    uiState: State<EpargneDetailState>,
    targetAmount: Long?,
    canSubmit: Boolean,
    padding: PaddingValues
) {
    // The scaffold padding is applied outside the list so the content clears the top bar, while
    // the 24 dp content padding and the 16 dp spacing apply around and between items.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        contentPadding = PaddingValues(24.dp),
    ) {
        EpargneCreerFormItems(
            nameState = nameState,
            amountState = amountState,
            autoDepositState = autoDepositState,
            autoAmountState = autoAmountState,
            frequencyState = frequencyState,
        )
        item {
            // canSubmit becomes the button's enabled flag, and targetAmount arrives already
            // parsed, so the button and the screen agree on the same value.
            CreateButtonItem(
                enabled = canSubmit,
                targetAmount = targetAmount,
                viewModel = viewModel,
                uiState = uiState,
                nameState = nameState,
                autoDepositState = autoDepositState,
                showFormState = showForm,
            )
        }
    }
}
