/*
 * Renders the market guide's list of detail items from ActionStep.detailItems, with 14 dp between
 * items. MarcheListLambda wraps it as a Function3 so a holder can compose it inside a given
 * ColumnScope.
 */
package aide.screens

import app.ui.compat.composeIn
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

internal object AideMarcheListSection {

    @Composable
    fun ColumnScope.Content() {
        Column(verticalArrangement = Arrangement.spacedBy(14.dp)) {
            // Each detail entry is split into three components and handed to DetailItem in order,
            // so the elements must support three-part destructuring.
            ActionStep.detailItems.forEach { (first, second, third) ->
                ActionStep.DetailItem(first, second, third)
            }
        }
    }
}

/** MarcheList's piece of the market and messages guides (AideComposables), in the form the Java holder reads. */
object MarcheListLambda : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * As in the other sections, the changed flags are dropped in favour of 0 and Content runs on
     * the given scope.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = composeIn(composer, 0) { with(AideMarcheListSection) { scope.Content() } }
}
