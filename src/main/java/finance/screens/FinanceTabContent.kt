/*
 * Builds the finance hub: a top bar and a two-tab body drawn from one FinanceUiState snapshot. The
 * tab index is local state, and switching to the second tab refreshes the activations. The body
 * then shows one of four things: a spinner, an error, an empty state or a lazy list. The list
 * holds dashboard content on tab 0 and activation rows on tab 1.
 */
package finance.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.AppTopBar
import app.ui.components.EmptyState
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator
import cafe.adriel.voyager.navigator.Navigator
import finance.FinanceUiState
import finance.FinanceViewModel

/** The finance hub's top bar: its title and the way back. */
@Composable
fun FinanceDashboardScreenContent(navigator: Navigator) {
    AppTopBar(title = "Finance islamique", onBack = { navigator.pop() })
}

/**
 * The finance hub's body: a tab with the dashboard, the way to its page, the eligibility and the four products, and a
 * tab with the user's activations, each opening its detail.
 */
@Composable
fun FinanceTabContent(viewModel: FinanceViewModel, state: FinanceUiState, navigator: Navigator, modifier: Modifier) {
    // Because it is remembered here, the hub opens on the dashboard tab each time it enters
    // composition.
    val selectedTab = remember { mutableIntStateOf(0) }
    // Wraps the plain snapshot in a State for FinanceStatsRow, always holding the latest state
    // passed in.
    val uiState = rememberUpdatedState(state)
    // This effect re-runs on every tab change, but only arriving on tab 1 refreshes, so going back
    // to tab 0 does not reload the dashboard.
    LaunchedEffect(selectedTab.intValue) { if (selectedTab.intValue == 1) viewModel.refresh() }
    Column(modifier) {
        TabRow(selectedTabIndex = selectedTab.intValue, indicator = { TabIndicatorContent(selectedTab)(it) }) {
            listOf("Tableau de bord", "Mes financements").forEachIndexed { index, label ->
                Tab(selected = selectedTab.intValue == index, onClick = { selectedTab.intValue = index }, text = { Text(label) })
            }
        }
        val dashboard = state.dashboard
        when {
            // The spinner shows only while nothing is on hand. Once a dashboard or any activation
            // exists, later loads keep the content visible.
            state.loading && dashboard == null && state.contributions.isEmpty() -> LoadingIndicator()
            // An error takes the whole body only while no dashboard exists. Retry reloads whatever
            // the current tab shows.
            state.errorMessage != null && dashboard == null ->
                ErrorMessage(state.errorMessage, onRetry = { if (selectedTab.intValue == 0) viewModel.load() else viewModel.refresh() })
            // Only tab 1 gets an empty state, because tab 0 always lists the four products.
            selectedTab.intValue == 1 && state.contributions.isEmpty() ->
                EmptyState(title = "Aucun financement", message = "Vos financements apparaîtront ici")
            else -> LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                if (selectedTab.intValue == 1) {
                    // Rows are keyed by id, so they keep their identity when a new activation is
                    // put first.
                    items(state.contributions, key = { it.id }) { activation ->
                        Box(Modifier.clickable { navigator.push(FinanceDetailScreenImpl(activation.id)) }) { ActivationSummaryItem(activation) }
                    }
                    // Leaves the builder early so the tab-0 items below are never added on tab 1.
                    return@LazyColumn
                }
                if (dashboard != null) item { FinanceStatsRow(dashboard, uiState) }
                item { FinanceNavigationContent(navigator)(this, currentComposer, 0) }
                // The reason card shows only when eligibility is known and negative.
                state.eligibilite?.takeIf { !it.eligible }?.let { item { EligibilityReasonItem(it).Content() } }
                // Lists the products in typeLabels' order, each with its description, or an empty
                // line when none is defined.
                items(CartePositionController.typeLabels.toList()) { (type, label) ->
                    Column {
                        Text(label, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, color = AppColors.current().textPrimary)
                        Text(CartePositionController.typeDescriptions[type] ?: "", color = AppColors.current().textSecondary)
                    }
                }
            }
        }
    }
}
