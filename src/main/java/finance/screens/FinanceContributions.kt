/*
 * Shows the user's activations on their own screen. Entering the screen refreshes them through the
 * Koin-provided FinanceViewModel, and each row opens its activation's detail screen by id.
 */
package finance.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import app.ui.components.AppTopBar
import app.ui.components.Scaffold
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.data.finance.Activation
import finance.FinanceViewModel
import org.koin.compose.koinInject

/** My financings (the link's `FinanceContributionsScreen`): the list of [FinanceContributionsContent], loaded on entry. */
object FinanceContributionsContent {
    @Composable
    fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // The list follows this view model's state, so it redraws when refresh writes new
        // contributions.
        val viewModel = koinInject<FinanceViewModel>()
        val uiState = viewModel.uiState.collectAsState()
        // Keyed on Unit, so the refresh runs once each time the screen enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) { viewModel.refresh() }
        Scaffold(topBar = { AppTopBar(title = "Mes financements", onBack = { navigator.pop() }) }) { padding ->
            FinanceContributionsContent(padding, viewModel, ArrayList<Any>(uiState.value.contributions), uiState)
        }
    }
}

/** One of my activations; it opens its detail. */
@Composable
fun ContributionItem(contribution: Any) {
    val navigator = LocalNavigator.currentOrThrow
    // Rows arrive typed as Any, so this cast fails for any element that is not an Activation.
    val activation = contribution as Activation
    Box(Modifier.clickable { navigator.push(FinanceDetailScreenImpl(activation.id)) }) { ActivationSummaryItem(activation) }
}
