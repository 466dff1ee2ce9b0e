/*
 * Draws the header entry of a lazy list as a full-width card with 20 dp corners whose body is
 * DemarrerCardContents.header. Unlike the footer item, it sets the container colour from the
 * palette's cardBackground.
 */
package aide.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.ClickableCard
import app.ui.compat.composeIn

object DemarrerHeaderItem : Function3<Any?, Composer, Int, Unit> {
    /**
     * Any scope other than a LazyItemScope, null included, makes this cast throw
     * ClassCastException.
     */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) =
        composeIn(composer, changed) { (scope as LazyItemScope).invoke() }

    @Composable
    operator fun LazyItemScope.invoke() {
        // The palette is read at each composition, so the card follows whatever palette AppColors
        // returns at that moment.
        ClickableCard.Card(
            modifier = Modifier.fillMaxWidth(),
            containerColor = AppColors.palette().cardBackground,
            cornerRadius = 20.dp,
            content = DemarrerCardContents.header,
        )
    }
}
