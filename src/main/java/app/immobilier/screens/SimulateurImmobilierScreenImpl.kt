/*
 * Hosts the property simulator behind three tabs that share one view model taken from Koin. The
 * top bar stacks a back button above the tab row, and the body shows the composable for the
 * selected index. The quick tab receives the whole state, the advanced tab receives only the
 * simuler callback, and the cash-flow tab shows its form followed by any error and any result
 * taken from the same uiState.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import app.feature.immobilier.SimulateurImmoViewModel
import app.theme.AppColors
import com.brivaro.app.feature.immobilier.screens.OngletCashflow
import app.ui.components.AppTopBar

object SimulateurImmobilierScreenImpl : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val screenModel = koinScreenModel<SimulateurImmoViewModel>()
        val uiState by screenModel.stateFlow.collectAsState()

        // Tab index: 0 is "Rapide", 1 "Avancé" and 2 "Trésorerie", matching the order of tabs. It is held with
        // remember, so it resets to 0 whenever the screen is composed afresh.
        var selectedTab by remember { mutableStateOf(0) }

        // The tab labels are rebuilt on each recomposition of the top bar; their order must match
        // the indices handled by the when below.
        Scaffold(
            topBar = {
                val tabs = listOf("Rapide", "Avancé", "Trésorerie")
                Column {
                    AppTopBar(
                        title          = "Simulateur",
                        onNavigateBack = navigator::pop
                    )
                    // Choosing a tab only changes selectedTab, which recomposes the body with the
                    // matching branch.
                    CustomFlatTabRow(
                        selectedIndex = selectedTab,
                        tabs = tabs,
                        onSelect = { selectedTab = it }
                    )
                }
            },
            containerColor = AppColors.palette().background
        ) { innerPadding ->
            Column(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
                // Only indices 0 to 2 are handled; any other value leaves the body empty.
                when (selectedTab) {
                    // Both tabs call the same simuler method; only the quick tab reads state here.
                    0 -> SimulateurRapide(state = uiState, onSimulate = screenModel::simuler)
                    1 -> SimulateurAvance(onSimuler = screenModel::simuler)
                    // The cash-flow tab and its result; the app knows no premium subscription, so its button stays locked (unpaid).
                    2 -> Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        OngletCashflow(screenModel, premium = false)
                        // error and cashflow are checked separately, so neither, one or both can
                        // appear, with the error shown above the result.
                        uiState.error?.let { Text(it, color = AppColors.Error) }
                        // The result block is shown only once cashflow is non-null.
                        uiState.cashflow?.let { Box { SimulationResultContent2(it) } }
                    }
                }
            }
        }
    }
}
