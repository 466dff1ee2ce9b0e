/*
 * Shows three equal-width statistics in one row: activity score, risk level and completed
 * activations. Each value is handed to CartePositionController.statItem as text.
 */
package finance.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivaro.app.data.finance.DashboardFinance
import finance.FinanceUiState

@Composable
internal fun LazyItemScope.FinanceStatsRow(dashboard: DashboardFinance, uiState: State<FinanceUiState>) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // A score held in the UI state takes priority over the dashboard's scoreActivite. For
        // example, an activityScore of 72 shows "72", while null falls back to the dashboard
        // value.
        CartePositionController.statItem(
            "Score d'activité",
            (uiState.value.activityScore ?: dashboard.scoreActivite).toString(),
            Modifier.weight(1f)
        )
        // niveauRisque is passed without conversion, whereas the two numeric values go through
        // toString().
        CartePositionController.statItem("Niveau de risque", dashboard.niveauRisque, Modifier.weight(1f))
        CartePositionController.statItem("Complétées", dashboard.activationsCompletees.toString(), Modifier.weight(1f))
    }
}
