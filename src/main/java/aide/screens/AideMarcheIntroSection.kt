/*
 * Renders the market guide's introduction as bullet lines, one for each entry of
 * ActionStep.introLines, inside a column spaced 10 dp apart. MarcheIntroLambda exposes this as a
 * Function3 so a holder can run it in its own ColumnScope.
 */
package aide.screens

import app.ui.compat.composeIn
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

internal object AideMarcheIntroSection {

    @Composable
    fun ColumnScope.Content() {
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // An empty introLines list leaves the column empty, with no placeholder.
            ActionStep.introLines.forEach { line -> ActionStep.BulletLine(line) }
        }
    }
}

/** MarcheIntro's piece of the market and messages guides (AideComposables), in the form the Java holder reads. */
object MarcheIntroLambda : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * Ignores the changed flags, passes 0 to composeIn and calls Content on the given scope.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = composeIn(composer, 0) { with(AideMarcheIntroSection) { scope.Content() } }
}
