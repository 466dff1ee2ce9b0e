/*
 * Draws the footer entry of a lazy list as a full-width card with 20 dp corners whose body is
 * DemarrerCardContents.footer. The raw three-argument invoke opens a composition and hands off to
 * the composable extension.
 */
package aide.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.ClickableCard
import app.ui.compat.composeIn

object DemarrerFooterItem : Function3<Any?, Composer, Int, Unit> {
    /**
     * The unchecked cast throws ClassCastException for any scope that is not a LazyItemScope, null
     * included.
     */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) =
        composeIn(composer, changed) { (scope as LazyItemScope).invoke() }

    @Composable
    operator fun LazyItemScope.invoke() {
        ClickableCard.Card(
            modifier = Modifier.fillMaxWidth(),
            cornerRadius = 20.dp,
            content = DemarrerCardContents.footer,
        )
    }
}
