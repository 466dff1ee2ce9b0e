/*
 * Renders the market savings part of a help guide: a column of tier steps taken from
 * ActionStep.tierSteps, then a row with a downward-trend icon and a note on the largest possible
 * saving. MarcheEconomyLambda wraps this content as a Function3 of scope, composer and change
 * flags, so a holder expecting that shape can run it inside the given ColumnScope.
 */
package aide.screens

import app.ui.compat.composeIn
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.TrendingDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.theme.AppColors

internal object AideMarcheEconomySection {

    @Composable
    fun ColumnScope.Content() {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each tier entry is split into three parts, and the third is passed on as the isLast
            // flag, so every element of tierSteps must support three-part destructuring.
            ActionStep.tierSteps.forEach { (titre, description, isLast) ->
                ActionStep.TierStep(titre, description, isLast)
            }
        }
        // This spacer sits outside the inner Column, so it puts a 10 dp gap between the steps
        // block and the note instead of the 8 dp spacing used between steps.
        Spacer(modifier = Modifier.height(10.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The content description is null, so screen readers skip the icon and the text beside
            // it carries the meaning.
            Icon(Icons.Filled.TrendingDown, contentDescription = null, modifier = Modifier.size(16.dp), tint = AppColors.current().success)
            Spacer(modifier = Modifier.width(8.dp))
            Text("Économie potentielle : jusqu’à 37 % sur le prix individuel en atteignant le palier maximum.", style = MaterialTheme.typography.bodySmall, color = AppColors.current().textSecondary)
        }
    }
}

/** MarcheEconomy's piece of the market and messages guides (AideComposables), in the form the Java holder reads. */
object MarcheEconomyLambda : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * The incoming changed flags are not passed on; composeIn always receives 0, and with(...)
     * brings the ColumnScope.Content extension into reach so it can be called on the given scope.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = composeIn(composer, 0) { with(AideMarcheEconomySection) { scope.Content() } }
}
