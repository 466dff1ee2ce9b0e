/*
 * Lays out the financing simulator: the product and duration picker, a digits-only amount field, a
 * Simuler button and, once the view model holds a result, its figures. The inputs live in the
 * caller's MutableState holders, which this form both reads and writes. FinanceViewModel.simulate
 * brings the result back through FinanceUiState.activation, and errors come back through its
 * message.
 */
package finance.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.CurrencyFormatter
import com.brivaro.app.domain.common.Currency
import finance.FinanceUiState
import finance.FinanceViewModel

/**
 * The financing simulator's form: the product ([selectedModeIndex], [selectedMode]), the amount
 * ([montant]) and the duration in months ([dureeMois]); the margin, total and monthly instalment
 * that the simulation returns show below. Its screen's Scaffold hands it no padding: the form keeps
 * below the 64 dp top bar.
 */
@Composable
fun CaptureRequest2(
    viewModel: FinanceViewModel,
    selectedModeIndex: MutableIntState,
    montant: MutableState<String>,
    dureeMois: MutableState<Float>,
    state: State<FinanceUiState>,
    selectedMode: Any?,
) {
    // Formats an amount in GNF with the shared formatter and is used for every figure of the
    // result.
    val gnf = { amount: Long -> CurrencyFormatter.format(amount, Currency.GNF) }
    LazyColumn(Modifier.fillMaxSize().padding(top = 64.dp), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        item { FinanceActionFilter(selectedModeIndex, dureeMois) }
        item {
            // Non-digits are dropped as they are typed, so pasting "12 500" keeps "12500". The
            // field can still end up empty, and the button's enabled check covers that.
            OutlinedTextField(montant.value, { montant.value = it.filter(Char::isDigit) }, Modifier.fillMaxWidth(), label = { Text("Montant") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))
        }
        item {
            // The button is enabled only when there is some amount and no call in flight, since
            // run sets loading for every view-model call. toLongOrNull still guards against a
            // digit string beyond Long's range, which sends nothing. The product goes as
            // selectedMode.toString(), and the duration is truncated from the slider's Float.
            Button(
                onClick = { montant.value.toLongOrNull()?.let { viewModel.simulate(selectedMode.toString(), it, dureeMois.value.toInt()) } },
                enabled = montant.value.isNotEmpty() && !state.value.loading,
                modifier = Modifier.fillMaxWidth(),
            ) { Text("Simuler") }
        }
        // Any view-model error shows here, including one from another call, since message mirrors
        // errorMessage. Starting the next call clears it.
        state.value.message?.let { item { Text(it, color = AppColors.current().error) } }
        // A failed call leaves activation untouched, so the last successful result stays shown
        // beside the error.
        state.value.activation?.let { simulation ->
            item {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(simulation.descriptionType, color = AppColors.current().textSecondary)
                    Text("Marge : ${gnf(simulation.margeFixe)}", color = AppColors.current().textPrimary)
                    Text("Total : ${gnf(simulation.montantTotal)}", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, color = AppColors.current().textPrimary)
                    // The count and the instalment are shown as the server returned them; nothing
                    // is recomputed here.
                    Text("${simulation.nombreContributions} mensualités de ${gnf(simulation.montantContribution)}", color = AppColors.current().textPrimary)
                }
            }
        }
    }
}
