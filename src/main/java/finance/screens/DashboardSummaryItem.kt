/*
 * Lays out a one-row summary of a DashboardFinance as three StatItem entries: the count of active
 * activations, the total committed amount and the total paid amount. The caller builds the item
 * from its dashboard data and calls Content inside a composition.
 */
package finance.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivaro.app.data.finance.DashboardFinance
import app.ui.components.InscriptionComponents

internal data class DashboardSummaryItem(val dashboard: DashboardFinance) {
    @Composable
    fun Content() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Weight 1f on all three stats splits the row's width, minus the two 8.dp gaps, into
            // equal thirds. The count is shown raw, while both amounts go through formatAmount
            // with a GNF suffix.
            InscriptionComponents.StatItem("Actives", dashboard.activationsActives.toString(), Modifier.weight(1f))
            InscriptionComponents.StatItem("Engagé", "${InscriptionComponents.formatAmount(dashboard.montantTotalEngage)} GNF", Modifier.weight(1f))
            InscriptionComponents.StatItem("Payé", "${InscriptionComponents.formatAmount(dashboard.montantTotalPaye)} GNF", Modifier.weight(1f))
        }
    }
}
