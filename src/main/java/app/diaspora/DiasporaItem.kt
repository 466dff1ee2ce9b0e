/*
 * Draws one diaspora corridor as a card: the route from source to destination country, the rate
 * for one unit of the source currency, and the fee percentage. The values are interpolated as they
 * come, with no number formatting.
 */
package app.diaspora

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors
import app.ui.components.ClickableCard
import com.brivaro.app.data.repositories.CorridorDiaspora

/** A corridor of the diaspora hub's row: the two countries, its rate and its fees. */
@Composable
fun DiasporaItem(special: CorridorDiaspora) {
    ClickableCard {
        Text("${special.paysSource} → ${special.paysDestination}", fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
        // For example, a tauxChange of 650 from EUR to GNF reads "1 EUR = 650 GNF".
        Text("1 ${special.deviseSource} = ${special.tauxChange} ${special.deviseDestination}", color = AppColors.current().textPrimary)
        Text("Frais ${special.fraisPourcentage} %", style = MaterialTheme.typography.bodySmall, color = AppColors.current().textSecondary)
    }
}
