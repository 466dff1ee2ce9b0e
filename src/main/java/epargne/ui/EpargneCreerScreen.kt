/*
 * Hosts the goal-creation screen. It keeps the typed name, amounts, auto-deposit switch and
 * frequency in remembered state, and it derives the parsed amounts and the submit flag from them
 * on each recomposition. When asked, it shows the payment demand form, which creates the goal with
 * the chosen payer, and it pops itself once a creation result appears.
 */
package epargne.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.theme.AppColors
import app.ui.components.AppScaffold
import app.ui.components.CurrencyFormatter
import app.mapping.DiasporaDemandForm
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.domain.common.Currency
import com.brivaro.app.feature.viewmodels.EpargneViewModel

data object EpargneCreerScreenImpl : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<EpargneViewModel>()
        val uiState = viewModel.uiState.collectAsState()

        val nameState = remember { mutableStateOf("") }
        val amountState = remember { mutableStateOf("") }
        val autoDepositState = remember { mutableStateOf(false) }
        val autoAmountState = remember { mutableStateOf("") }
        val frequencyState = remember { mutableStateOf(AutoDebitOptions.FREQUENCY_OPTIONS.first().id) }
        val showForm = remember { mutableStateOf(false) }

        // Parsed on every recomposition: "5000" gives 5000, while "" or "50 000" gives null and
        // keeps the button disabled.
        val targetAmount = amountState.value.toLongOrNull()
        // Un montant de versement nul ou négatif compte comme absent
        val autoAmount = autoAmountState.value.toLongOrNull()?.takeIf { it > 0L }
        // Example: name "Ecole", target "5000", auto deposit on and amount "0" gives a null
        // autoAmount, so canSubmit stays false until a positive amount is typed.
        val canSubmit = !nameState.value.trim().isBlank() && targetAmount != null
            && (!autoDepositState.value || autoAmount != null)

        // Shown only after the create button sets showForm and only while both amounts still
        // parse, so clearing either field hides the form again.
        if (showForm.value && targetAmount != null && autoAmount != null) {
            // A stored id that matches no option falls back to the first option instead of
            // failing.
            val selectedFrequency = AutoDebitOptions.findFrequencyOption(frequencyState.value)
                ?: AutoDebitOptions.FREQUENCY_OPTIONS.first()
            // The payer chosen in the form goes to createObjectif along with the auto-deposit
            // amount and the frequency. Cancelling clears the error first and then hides the form,
            // so reopening it shows no stale message.
            DiasporaDemandForm(
                title = "Versement automatique de « ${nameState.value.trim()} »",
                summary = "${CurrencyFormatter.format(autoAmount, Currency.GNF)} par ${selectedFrequency.label}",
                inProgress = uiState.value.isSubmitting,
                errorMessage = uiState.value.errorMessage,
                onPay = { payer ->
                    viewModel.createObjectif(
                        nameState.value.trim(),
                        targetAmount,
                        autoAmount,
                        selectedFrequency,
                        payer
                    )
                },
                onCancel = {
                    viewModel.resetError()
                    showForm.value = false
                }
            )
        }

        // Keyed on the result, so the pop runs once for each new non-null result and not on every
        // recomposition.
        LaunchedEffect(uiState.value.creationResult) {
            if (uiState.value.creationResult != null) {
                navigator.pop()
            }
        }

        AppScaffold(
            topBar = { EpargneCreerTopBar(navigator) },
            containerColor = AppColors.background,
        ) { padding ->
                EpargneCreerContent(
                    viewModel = viewModel,
                    nameState = nameState,
                    amountState = amountState,
                    autoDepositState = autoDepositState,
                    autoAmountState = autoAmountState,
                    frequencyState = frequencyState,
                    showForm = showForm,
                    uiState = uiState,
                    targetAmount = targetAmount,
                    canSubmit = canSubmit,
                    padding = padding,
                )
            }
    }
}
