/*
 * Draws a plot's dimensioned plan as a card holding a title and the list of its sides. When the
 * plan is selected, the border goes from 1 dp to 2 dp and takes the primary colour instead of the
 * border colour.
 */
package dortalin

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.brivaro.app.domain.dortalin.PlanCote
import com.brivaro.app.domain.dortalin.longueurCourte

/** Pieces of a plot's plan. */
object PlanCoteComponents {
    /** The plan's sides, each as a short length; outlined in the primary colour while [selectionne]. */
    @Composable @JvmStatic
    fun PlanCoteCard(plan: PlanCote, selectionne: Boolean) = Card(
        border = BorderStroke(if (selectionne) 2.dp else 1.dp, if (selectionne) AppColors.current().primary else AppColors.current().border),
    ) {
        Column(Modifier.padding(12.dp)) {
            Text("Plan coté", style = MaterialTheme.typography.titleSmall)
            // Each side goes through longueurCourte and the results are joined with " · ". Two
            // sides give "a · b"; a plan with no sides gives an empty line.
            Text(plan.cotes.joinToString(" · ") { longueurCourte(it) })
        }
    }
}
