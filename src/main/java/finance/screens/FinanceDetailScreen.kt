/*
 * Shows one finance activation by id. On entry it asks the FinanceViewModel to load that
 * activation, then redraws from the view model's uiState each time that state changes. The body
 * picks one of three states from selectedActivation and errorMessage. A loaded activation gets a
 * summary, payment progress, the schedule sorted by instalment index, and meta data. Tapping an
 * unpaid instalment calls choisirEcheance, and the payment form composed after the Scaffold reads
 * pendingPayment, isPaying and paymentError, handing submit and dismiss back to the view model.
 */
package finance.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.domain.common.Currency
import app.mapping.DiasporaDemandForm
import app.ui.components.CurrencyFormatter
import app.ui.components.ErrorMessage
import app.ui.components.InfoRow
import app.ui.components.Scaffold
import app.theme.AppColors
import app.theme.AppShapes
import finance.FinanceViewModel

/** The activation page under the name the glue gives it. */
typealias FinanceDetailScreen = FinanceDetailScreenImpl

/**
 * Detailed view for a single finance activation.
 */
@OptIn(ExperimentalMaterial3Api::class)
data class FinanceDetailScreenImpl(val activationId: String) : Screen {

    /**
     * The screen renders from the shared uiState. It shows a spinner until selectedActivation is
     * set, or the load's error with a retry, and shows the payment form whenever pendingPayment is set.
     */
    @Composable
    override fun Content() {
        // currentOrThrow fails if the screen is composed outside a Voyager Navigator. Here the
        // navigator is used only by the back button, to pop this screen.
        val navigator = LocalNavigator.currentOrThrow
        // koinScreenModel resolves the view model through Koin, scoped to this screen, so the
        // load, the schedule taps and the payment form all share one instance and its uiState.
        val viewModel: FinanceViewModel = koinScreenModel()
        // Every emission of uiState recomposes Content, so each section below reflects the latest
        // activation, error and payment fields.
        val uiState by viewModel.uiState.collectAsState()

        // Load the activation detail
        LaunchedEffect(activationId) {
            // Keyed on activationId, the load runs once when the screen enters composition and
            // again only if the id changes, not on every recomposition. The retry button below
            // calls the same method.
            viewModel.loadActivation(activationId)
        }

        Scaffold(
            containerColor = AppColors.current().background,
            topBar = {
                TopAppBar(
                    title = { Text("Détail du prêt") },
                    navigationIcon = {
                        IconButton(onClick = { navigator.pop() }) {
                            Icon(Icons.Default.ArrowBack, contentDescription = "Retour")
                        }
                    }
                )
            }
        ) { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                val activation = uiState.selectedActivation
                // A null activation is treated as still loading, unless its load failed: the
                // error then replaces the spinner.
                if (activation != null) {
                    // --- General Info Card ---
                    ActivationSummaryItem(activation = activation)

                    // --- Payment Progress ---
                    Card(
                        shape = AppShapes.rounded,
                        modifier = Modifier.fillMaxWidth(),
                        colors = CardDefaults.cardColors(containerColor = AppColors.current().onSurfaceVariant)
                    ) {
                        Column(Modifier.padding(16.dp)) {
                            Text("Progression", color = AppColors.current().onSurface, fontWeight = FontWeight.Bold, fontSize = 16.sp)
                            Spacer(Modifier.height(12.dp))

                            // progressionPct is a percentage: 65.0 fills 0.65 of the bar, and
                            // 120.0 gives 1.2, which is clamped to a full bar. The colour uses the
                            // unclamped value, so 85 is success, 65 is warning (at least 40 but
                            // under 80) and 30 is danger.
                            LinearProgressIndicator(
                                progress = { (activation.progressionPct / 100).coerceIn(0.0, 1.0).toFloat() },
                                modifier = Modifier.fillMaxWidth().height(8.dp),
                                color = when {
                                    activation.progressionPct >= 80 -> AppColors.current().success
                                    activation.progressionPct >= 40 -> AppColors.current().warning
                                    else -> AppColors.current().danger
                                },
                                trackColor = AppColors.current().surfaceVariant
                            )
                            Spacer(Modifier.height(8.dp))

                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween
                            ) {
                                // Both the paid and remaining amounts are formatted with
                                // Currency.GNF.
                                Text("Payé : ${CurrencyFormatter.format(activation.montantPaye, Currency.GNF)}", color = AppColors.current().success, fontSize = 13.sp)
                                Text("Restant : ${CurrencyFormatter.format(activation.montantRestant, Currency.GNF)}", color = AppColors.current().warning, fontSize = 13.sp)
                            }
                        }
                    }

                    // --- Schedule ---
                    Text("Échéancier", color = AppColors.current().onSurface, fontWeight = FontWeight.Bold, fontSize = 16.sp)

                    // An empty schedule shows a note in place of the list, so the heading above is
                    // never left standing alone.
                    if (activation.schedule.isEmpty()) {
                        Text("Aucune échéance définie", color = AppColors.current().textSecondary, fontSize = 13.sp)
                    } else {
                        // sortedBy builds a new list ordered by indexEcheance and leaves the
                        // activation's own schedule untouched. Entries whose statut is exactly
                        // "payee" get a null onClick, so no payment can be chosen from them here.
                        activation.schedule.sortedBy { it.indexEcheance }.forEach { entry ->
                            // An instalment not yet paid opens the payment form below (the glue's tap, SwitchAction 2, is out).
                            EcheanceSummaryItem(entry = entry, onClick = if (entry.statut != "payee") { { viewModel.choisirEcheance(entry) } } else null)
                        }
                    }

                    // --- Meta Info ---
                    Card(
                        shape = AppShapes.rounded,
                        modifier = Modifier.fillMaxWidth(),
                        colors = CardDefaults.cardColors(containerColor = AppColors.current().onSurfaceVariant)
                    ) {
                        Column(Modifier.padding(16.dp)) {
                            Text("Informations", color = AppColors.current().onSurface, fontWeight = FontWeight.Bold, fontSize = 16.sp)
                            Spacer(Modifier.height(8.dp))
                            // The date is shown through its plain toString, without locale
                            // formatting.
                            InfoRow("Date d'activation", activation.dateActivation.toString())
                            InfoRow("Entité type", activation.entiteType)
                            InfoRow("Entité ID", activation.entiteId)
                            // ordreSynchro is optional, and its row is left out when it is null
                            // rather than printing null.
                            if (activation.ordreSynchro != null) {
                                InfoRow("Ordre synchro", activation.ordreSynchro.toString())
                            }
                        }
                    }
                } else if (uiState.errorMessage != null) {
                    // Retry reruns loadActivation with the same id. The spinner below only shows
                    // when there is neither an activation nor an error message.
                    ErrorMessage(uiState.errorMessage ?: "Impossible de charger cette activation", onRetry = { viewModel.loadActivation(activationId) })
                } else {
                    // Loading
                    Box(
                        modifier = Modifier.fillMaxWidth().height(200.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator()
                    }
                }
            }
        }

        // --- Payment Form Overlay ---
        val paymentData = uiState.pendingPayment
        // pendingPayment is a pair whose second value is the amount shown as the estimation. The
        // form is composed outside the Scaffold, so it appears whichever of the three body states
        // is showing, and it goes away once the view model clears pendingPayment.
        if (paymentData != null) {
            // isLoading and errorMessage come from isPaying and paymentError, which are kept apart
            // from the page's load error. Submit goes straight to payEcheance by method reference,
            // and dismiss goes to dismissEcheancePayment.
            DiasporaDemandForm(
                title = "Payer l'échéance",
                estimation = CurrencyFormatter.format(paymentData.second, Currency.GNF),
                isLoading = uiState.isPaying,
                errorMessage = uiState.paymentError,
                onDismiss = { viewModel.dismissEcheancePayment() },
                onSubmit = viewModel::payEcheance
            )
        }
    }
}
