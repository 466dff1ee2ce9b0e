/*
 * Renders a three-line summary of one expedition: the departure and arrival cities, the departure
 * date, and the capacity with the price per kilogram in Guinean francs. Theme colours are read on
 * each composition.
 */
package logistics.screens

import app.theme.AppColors
import app.ui.components.CurrencyFormatter
import app.coroutines.DateFormatter
import com.brivaro.app.data.repositories.ExpeditionLogistics
import com.brivaro.app.domain.common.Currency

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// Card content summarising an expedition: route, departure date, capacity and price per kg.
class SwapDetailRoute(
    val expedition: ExpeditionLogistics,
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        // The lines are stacked 4 dp apart and aligned to the start edge.
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "${expedition.villeDepart} → ${expedition.villeArrivee}",
                color = AppColors.current().textPrimary,
                fontWeight = FontWeight.SemiBold,
            )
            // When the formatter returns null, the raw dateDepart value is shown as it is, so the
            // label is never left without a date.
            Text(
                text = "Départ : ${DateFormatter.format(expedition.dateDepart) ?: expedition.dateDepart}",
                color = AppColors.current().textSecondary,
                style = MaterialTheme.typography.bodySmall,
            )
            // The price is always formatted as GNF, whatever the expedition holds. The capacity is
            // printed without formatting, followed by the kg unit.
            Text(
                text =
                    "${expedition.capaciteKg} kg · ${CurrencyFormatter.format(
                        expedition.prixParKg,
                        Currency.GNF,
                    )} le kg",
                color = AppColors.current().textSecondary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
