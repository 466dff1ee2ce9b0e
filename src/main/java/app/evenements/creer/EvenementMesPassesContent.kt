/*
 * Shows the user's passes under a tab row and splits them by status between tab 0 and the other
 * tab, with loading and error states. The tab state comes from the caller and is read by the tab
 * row, its indicator and the filter, and CarteOptions builds the tabs from it. The list body is
 * built by DispatchingLambda from the filtered passes, the tab state and the view model.
 */
package app.evenements.creer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.airtime.DispatchingLambda
import app.presentation.EvenementCreerState
import app.presentation.EvenementViewModel
import com.brivaro.app.domain.evenement.StatutPass
import app.theme.AppColors
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator

@Composable
fun EvenementMesPassesContent(
    viewModel: EvenementViewModel,
    tabIndex: MutableIntState,
    uiState: State<EvenementCreerState>,
    padding: PaddingValues,
) {
    Column(modifier = Modifier.fillMaxSize().padding(padding)) {
        // The indicator indexes tabPositions with the current tab, so tabIndex must stay below the
        // number of tabs that CarteOptions creates.
        TabRow(
            selectedTabIndex = tabIndex.intValue,
            containerColor = AppColors.surface,
            contentColor = AppColors.primary,
            indicator = { tabPositions ->
                TabRowDefaults.SecondaryIndicator(
                    modifier = Modifier.tabIndicatorOffset(tabPositions[tabIndex.intValue]),
                    color = AppColors.primary,
                )
            },
            tabs = CarteOptions(tabIndex, 0),
        )

        // Tab 0 shows active passes, the other tab everything else.
        val passes = uiState.value.passes
        // The match is exact on VALIDE, so each pass lands in exactly one tab. Any other or
        // unexpected statut goes to the non-zero tab.
        val filtered = when (tabIndex.intValue) {
            0 -> passes.filter { it.statut == StatutPass.VALIDE }
            else -> passes.filter { it.statut != StatutPass.VALIDE }
        }

        when {
            // Loading and error replace the list only when no passes are held at all. Once passes
            // are loaded, the list stays during reloads and failures. The check uses passes, not
            // filtered, so a tab with no matching passes still shows the list.
            uiState.value.isLoading && passes.isEmpty() -> LoadingIndicator(text = "Chargement de vos passes...")
            uiState.value.error != null && passes.isEmpty() -> ErrorMessage(message = uiState.value.error ?: "Erreur", onRetry = { viewModel.loadPasses() })
            else -> LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                content = DispatchingLambda(filtered, tabIndex, viewModel, 23),
            )
        }
    }
}
