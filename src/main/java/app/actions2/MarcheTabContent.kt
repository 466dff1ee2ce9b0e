/*
 * Renders the body of the swap market screen: a tab row built from SwapSections.tabs, above a lazy
 * list chosen by the selected tab. All state is hoisted, so this class only reads the ui state and
 * reads or writes the tab index, dialog payload and amount inputs that the screen owns. Clicking a
 * tab writes selectedTab, and recomposition then swaps the list. Tab 0 shows the market offers
 * list, and every other tab shows the own offers and matches pager, which also gets the view model
 * and navigator.
 */
package app.actions2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.ui.components.LoadingIndicator
import com.brivaro.app.domain.swap.OffreEspeces
import swap.SwapUiState
import swap.SwapViewModel

/** Tab row + lists for the swap market screen. */
class MarcheTabContent(
    private val uiState: State<SwapUiState>,
    private val viewModel: SwapViewModel,
    private val navigator: cafe.adriel.voyager.navigator.Navigator,
    private val selectedTab: MutableIntState,
    private val offerToTradePayload: MutableState<OffreEspeces?>,
    private val minInput: MutableState<String>,
    private val maxInput: MutableState<String>,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The indicator indexes tabPositions with selectedTab, so the index must stay within
            // the range of SwapSections.tabs. Tabs only ever write indices from forEachIndexed,
            // and the screen starts it at 0, which keeps it in range.
            TabRow(
                selectedTabIndex = selectedTab.intValue,
                containerColor = AppColors.current().background,
                contentColor = AppColors.current().onBackground,
                indicator = { tabPositions ->
                    TabRowDefaults.SecondaryIndicator(
                        Modifier.tabIndicatorOffset(tabPositions[selectedTab.intValue]),
                    )
                },
            ) {
                SwapSections.tabs.forEachIndexed { index, label ->
                    Tab(
                        selected = selectedTab.intValue == index,
                        onClick = { selectedTab.intValue = index },
                        text = {
                            val badge = if (index == 2 && uiState.value.matches.isNotEmpty()) {
                                " (${uiState.value.matches.size})"
                            } else ""
                            Text("$label$badge", fontSize = 12.sp)
                        },
                        selectedContentColor = AppColors.current().onBackground,
                        unselectedContentColor = AppColors.current().onBackground.copy(alpha = 0.9f),
                    )
                }
            }
            // Loading and the emptiness of both offer lists are read from the same state snapshot,
            // so they agree within one composition.
            val loading = uiState.value.isLoading
            val empty = uiState.value.marketOffers.isEmpty() && uiState.value.myOffers.isEmpty()
            when {
                // The indicator replaces the lists only when a load is running and there are
                // neither market nor own offers. Once either list holds data, a reload keeps the
                // lists on screen instead of blanking them.
                loading && empty -> LoadingIndicator(text = "Chargement du marché...")
                // The when branches are tried in order, so the loading check wins over the tab
                // choice.
                selectedTab.intValue == 0 -> LazyColumn(
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Gets the same payload and input states that the screen's dialog reads, with
                    // isMesOffres set to false for the market view.
                    swapMarcheOffersList(
                        uiState = uiState,
                        offerToTradePayload = offerToTradePayload,
                        minInput = minInput,
                        maxInput = maxInput,
                        isMesOffres = false,
                    )
                }
                else -> LazyColumn(
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Any tab other than 0 lands here, including the tab that shows the match
                    // count.
                    swapMesOffresMatchesPager(uiState, viewModel, navigator)
                }
            }
        }
    }
}
