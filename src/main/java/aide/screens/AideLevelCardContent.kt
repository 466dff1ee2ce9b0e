/*
 * Draws the level card's content inside a box: a column aligned to the top and start holding a
 * button labelled for moving to level L1, an 18-unit spacer, and then a second button built from
 * AideButton's default style. The Function3 form lets it be passed as raw composable content.
 */
package aide.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.actions.ComposeUtils
import app.ui.compat.composeIn

object AideLevelCardContent : Function3<Any?, Composer, Int, Unit> {
    /**
     * The untyped scope is cast to BoxScope, so any other scope throws ClassCastException.
     */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) =
        composeIn(composer, changed) { (scope as BoxScope).invoke() }

    @Composable
    operator fun BoxScope.invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AideButton.button(null, "Passer au niveau L1", null, 0L)
            ComposeUtils.addSpacer(18, Modifier)
            AideButton.styled(AideButton.defaultStyle)
        }
    }
}
