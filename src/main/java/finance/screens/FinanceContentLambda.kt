/*
 * Lays out the activation form as a lazy column of three items: the filter, the input fields and
 * the confirm button. Each child receives the same state holders from the screen, so a change made
 * in one item is seen by the others.
 */
package finance.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.Navigator
import finance.FinanceUiState
import finance.FinanceViewModel

@Composable
fun FinanceContentLambda(
    padding: PaddingValues,
    viewModel: FinanceViewModel,
    selectedIndex: MutableIntState,
    title: MutableState<String>,
    dialogOpen: MutableState<String>,
    flagA: MutableState<Float>,
    amountInput: MutableState<String>,
    uiState: State<FinanceUiState>,
    navigator: Navigator,
    selectedLabel: String
) {
    // The scaffold padding goes on the modifier to keep the list clear of the top bar.
    // contentPadding adds 24dp inside the scrollable area.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding),
        contentPadding = PaddingValues(24.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        item {
            // flagA reaches FinanceActionItem as pending, so the filter and the button share this
            // value.
            FinanceActionFilter(selectedIndex, flagA)
        }
        item {
            // dialogOpen is later passed to FinanceActionItem as selected, and title as text.
            FinanceActivationFields(title, amountInput, dialogOpen)
        }
        item {
            // selectedLabel is computed by the caller from the selected index and reaches activate
            // as tag.
            FinanceActionItem(
                viewModel = viewModel,
                tag = selectedLabel,
                navigator = navigator,
                uiState = uiState,
                text = title,
                amountInput = amountInput,
                selected = dialogOpen,
                pending = flagA
            )
        }
    }
}
