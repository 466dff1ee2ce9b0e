/*
 * Shows one savings goal as a Voyager screen. Content loads the goal by id into an
 * EpargneCreerState model and collects its uiState. It keeps three local states (the PIN sheet
 * flag, the typed amount and the withdraw flag) and passes them to EpargneDetailContent.
 * ObjectifLazyListBuilder gets those same states and builds the rows from them. A deposit opens
 * the PIN sheet, a withdrawal calls the model directly, and stopping the auto-debit goes through
 * EpargneActionCallback. The sheet and the amount are reset by the model's contributions list, not
 * by the buttons.
 */
package epargne.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.mapping.DiasporaDemandForm
import app.presentation.EpargneCreerState
import app.presentation.EpargneDetailState
import app.theme.AppColors
import app.ui.components.AppScaffold
import app.ui.components.CurrencyFormatter
import app.ui.components.ScreenScaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.data.repositories.ObjectifEpargne
import com.brivaro.app.domain.common.Currency

/** A savings goal's detail (movements, deposit with PIN, withdrawal, stop of the auto-debit). */
data class EpargneDetailCallbacks(val epargneId: String) : Screen {
    /**
     * The row builder reads the goal id through this property on the callbacks object when it
     * calls the model.
     */
    val objectifId: String get() = epargneId

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // koinScreenModel ties the model to this screen, so it lives across recompositions rather
        // than being rebuilt on each one.
        val viewModel = koinScreenModel<EpargneCreerState>()
        val uiState = viewModel.uiState.collectAsState()
        val showConfirm = remember { mutableStateOf(false) }
        val amount = remember { mutableStateOf("") }
        val retrait = remember { mutableStateOf(false) }
        // Keyed on epargneId, so the goal loads once per id and again only if the screen's id
        // changes.
        LaunchedEffect(epargneId) { viewModel.loadObjectif(epargneId) }
        // A movement added closes the PIN sheet and clears the amount.
        LaunchedEffect(uiState.value.contributions.size) { showConfirm.value = false; amount.value = "" }
        // toLongOrNull gives null for an empty field or one too long for a Long, such as twenty
        // digits. Null keeps the sheet hidden even while showConfirm is true.
        val montant = amount.value.toLongOrNull()
        if (showConfirm.value && montant != null) {
            // The sheet deposits with the withdraw flag false and the typed PIN. It closes through
            // onCancel or through the contributions effect above, never on its own after paying.
            DiasporaDemandForm(
                title = "Dépôt sur « ${uiState.value.objectif?.name.orEmpty()} »",
                summary = CurrencyFormatter.format(montant, Currency.GNF),
                inProgress = uiState.value.isActionInProgress,
                errorMessage = uiState.value.errorMessage,
                onPay = { pin -> viewModel.deposerOuRetirer(epargneId, montant, false, pin) },
                onCancel = { showConfirm.value = false },
            )
        }
        // The scaffold's inner padding goes to the content together with this screen, which serves
        // as the callbacks object.
        AppScaffold(
            topBar = { ScreenScaffold.topBar(uiState.value.objectif?.name ?: "Objectif", onBack = { navigator.pop() }) },
            containerColor = AppColors.background,
        ) { padding -> EpargneDetailContent(padding, viewModel, this, uiState, showConfirm, amount, retrait) }
    }
}

/** The detail's rows: the goal and its progress, deposit/withdraw, the auto-debit, the movements. */
class ObjectifLazyListBuilder(
    private val objectif: ObjectifEpargne,
    private val progress: Float,
    private val showConfirm: MutableState<Boolean>,
    private val callbacks: EpargneDetailCallbacks,
    private val viewModel: EpargneCreerState,
    private val uiState: State<EpargneDetailState>,
    private val amount: MutableState<String>,
    private val retrait: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    /**
     * with(scope) lets item and items run on the given LazyListScope. The rows come in this order:
     * totals, amount, the optional auto-debit row, then history.
     */
    override fun invoke(scope: LazyListScope) = with(scope) {
        item {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("${CurrencyFormatter.format(objectif.currentAmount, Currency.GNF)} / ${CurrencyFormatter.format(objectif.targetAmount, Currency.GNF)}")
                // The progress fraction is computed by the caller. The lambda only returns it when
                // the indicator draws.
                LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth())
            }
        }
        item {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Only digits are kept, so "1 500" becomes "1500" and a minus sign or decimal
                // point is dropped.
                OutlinedTextField(amount.value, { amount.value = it.filter(Char::isDigit) }, Modifier.fillMaxWidth(), label = { Text("Montant") }, singleLine = true)
                // Both buttons need a positive amount and no action in progress. An empty field or
                // "0" parses to 0, so valid is false.
                val valid = (amount.value.toLongOrNull() ?: 0L) > 0L && !uiState.value.isActionInProgress
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Déposer does not call the model. It only opens the PIN sheet that Content
                    // draws.
                    Button({ retrait.value = false; showConfirm.value = true }, Modifier.weight(1f), enabled = valid) { Text("Déposer") }
                    // A withdrawal goes straight to the model with the withdraw flag true and an
                    // empty PIN. toLong is reached only when the button is enabled, which needs
                    // the field to parse to a positive Long.
                    OutlinedButton({ retrait.value = true; viewModel.deposerOuRetirer(callbacks.objectifId, amount.value.toLong(), true, "") }, Modifier.weight(1f), enabled = valid) { Text("Retirer") }
                }
                // The error is hidden while the PIN sheet is open, because the sheet is given the
                // same errorMessage and shows it itself.
                uiState.value.errorMessage?.takeIf { !showConfirm.value }?.let { Text(it, color = AppColors.colors().error) }
            }
        }
        // The auto-debit row is added only when describeAutoDebit returns text for this goal. Its
        // amounts are formatted in GNF.
        AutoDebitOptions.describeAutoDebit(objectif) { CurrencyFormatter.format(it, Currency.GNF) }?.let { text ->
            item {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(text)
                    // The stop goes through EpargneActionCallback and is disabled while another
                    // action runs.
                    OutlinedButton(EpargneActionCallback(viewModel, callbacks, 2), enabled = !uiState.value.isActionInProgress) { Text("Arrêter le versement automatique") }
                }
            }
        }
        item { Text("Historique") }
        // Rows are keyed by movement id, so they keep their identity as new movements arrive. Any
        // type other than "deposit" is labelled Retrait.
        items(uiState.value.contributions, key = { it.id }) { m ->
            Text("${if (m.type == "deposit") "Dépôt" else "Retrait"} ${CurrencyFormatter.format(m.amount, Currency.GNF)}")
        }
    }
}
