/*
 * Shows one event's detail page, loads it by id and runs pass purchase through a dialog. The view
 * model's state is collected into uiState, and the body picks loading, error, not-found or content
 * from it. Ticket selection, the chosen pass and a tab index are remembered here and handed down.
 * A confirmed purchase closes the dialog and opens the passes screen.
 */
package app.evenements.creer

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import app.ui.components.ClickableCard
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.presentation.EvenementViewModel
import app.theme.AppColors
import epargne.ui.formatAmount
import app.ui.components.EmptyState
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.koin.compose.koinInject

data class EvenementDetailScreenImpl(
    val evenementId: String,
) : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel: EvenementViewModel = koinInject()
        val uiState by viewModel.stateHolder.collectAsState()
        // Ticket counts keyed by string, empty at first, kept across recompositions and handed to
        // EvenementDetailContent.
        val ticketSelection = remember { mutableStateOf(emptyMap<String, Int>()) }
        // Pass chosen for purchase: two identifying strings and its price.
        val purchaseResult = remember { mutableStateOf<Triple<String, String, Long>?>(null) }
        // Starts at 1. It is passed to the content, sent with each purchase, and set back to 1 in
        // the purchase callback.
        val tabIndex = remember { mutableStateOf(1) }

        // Keyed on evenementId, so the load runs again only when the id changes.
        LaunchedEffect(evenementId) { viewModel.loadEvenement(evenementId) }

        Scaffold(
            topBar = { TopBarContent(title = "Détail de l'événement", onBack = { navigator.pop() }) },
            containerColor = AppColors.background,
        ) { padding ->
            val evenement = uiState.evenement
            // Branch order matters here: loading and error take over the page only while no event
            // is present, so an event that is already loaded stays on screen during a reload or
            // after a later failure.
            when {
                uiState.isLoading && evenement == null -> LoadingIndicator(
                    text = "Chargement de l'événement...",
                )

                // With an event already loaded, an error skips this branch, and the dialog below
                // also reads uiState.error while it is open.
                uiState.error != null && evenement == null -> ErrorMessage(
                    message = uiState.error ?: "Erreur",
                    onRetry = { viewModel.loadEvenement(evenementId) },
                    modifier = Modifier.fillMaxSize().padding(padding),
                )

                evenement == null -> EmptyState(
                    title = "Événement introuvable",
                    modifier = Modifier.fillMaxSize().padding(padding),
                )

                else -> LazyColumn(
                    modifier = Modifier.fillMaxSize().padding(padding),
                    contentPadding = PaddingValues(0.dp),
                ) {
                    EvenementDetailContent(
                        evenement = evenement,
                        tabIndex = tabIndex,
                        uiState = uiState,
                        ticketSelection = ticketSelection,
                        purchaseResult = purchaseResult,
                    )
                    // The events like this one, each opening its page.
                    if (uiState.similaires.isNotEmpty()) item { Text("Événements similaires", Modifier.padding(horizontal = 20.dp), color = AppColors.textPrimary) }
                    // The header appears only when the list is not empty. Each card pushes a new
                    // detail screen on top, so going back returns to this event.
                    items(uiState.similaires.size) { i ->
                        val e = uiState.similaires[i]
                        ClickableCard(Modifier.fillMaxWidth().padding(horizontal = 20.dp), onClick = { navigator.push(EvenementDetailScreenImpl(e.id)) }) {
                            Text(e.titre, color = AppColors.textPrimary)
                            // take(10) keeps at most the first ten characters of the start date,
                            // and a missing lieu or adresse prints as an empty string after the
                            // dot.
                            Text("${e.dateDebut.take(10)} · ${e.lieu?.adresse.orEmpty()}", color = AppColors.textSecondary)
                        }
                    }
                }
            }

            // Shown whenever a pass is chosen, and dismissing it clears the choice. The triple
            // unpacks as id, label and amount.
            purchaseResult.value?.let { (passId, passLabel, amount) ->
                PurchaseSuccessDialog(
                    title = "Billets",
                    amount = "${formatAmount(amount)} GNF",
                    isLoading = uiState.isSubmitting,
                    error = uiState.error,
                    onDismiss = { purchaseResult.value = null },
                    onConfirm = { paymentInput ->
                        viewModel.purchasePass(passId, passLabel, tabIndex.value, paymentInput) {
                            purchaseResult.value = null
                            tabIndex.value = 1
                            navigator.push(EvenementMesPassesScreenImpl())
                        }
                    },
                )
            }
        }
    }
}
