/*
 * Draws one clickable text chip per preset in AirtimeScreen.amounts inside a FlowRow. A click
 * writes that amount as a decimal string into the shared MutableState. The chip whose preset
 * equals selectedAmount gets the primary fill and the surface text colour, and all other chips are
 * reversed. Both colours come from the palette at composition time.
 */
package app.airtime

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppShapes
import app.ui.components.CurrencyFormatter
import com.brivaro.app.domain.common.Currency

/**
 * Suggestion chips d'amount fréquents. Click sets the selected amount;
 * the colored fill indique le choix actif.
 */
internal class AmountChipsContent(
    val selectedAmountState: MutableState<String>,
    val selectedAmount: Long,
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scope: FlowRowScope) {
        for (amount in AirtimeScreen.amounts) {
            // Only an exact match highlights a chip, so a typed 15000 leaves every chip inactive.
            val active = selectedAmount == amount
            val text = CurrencyFormatter.format(amount, Currency.GNF)
            val contentColor = if (active) AppColors.palette().surface else AppColors.palette().text
            val typography = MaterialTheme.typography.labelLarge
            val shape: RoundedCornerShape = AppShapes.chip
            val bgColor = if (active) AppColors.palette().primary else AppColors.palette().surface
            // Clipping comes before the background so the fill follows the rounded shape, and the
            // border is drawn on the same shape.
            val modifier =
                Modifier.clip(shape)
                    .background(bgColor)
                    .border(1.dp, AppColors.palette().border, shape)
            // Keying remember on the amount keeps one stable lambda per chip across
            // recompositions.
            val onClick = remember(amount) { { selectedAmountState.value = amount.toString() } }
            // The clickable modifier sits before the padding, so the padded area also responds to
            // taps.
            Text(
                text,
                modifier.clickable(onClick = onClick).padding(14.dp, 10.dp),
                color = contentColor,
                style = typography,
            )
        }
    }
}
