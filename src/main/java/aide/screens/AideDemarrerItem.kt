/*
 * Supplies a lazy-list item that draws one full-width clickable card whose content is
 * AideIconSet.levelCard. Implementing the raw Function3 shape lets the object be passed directly
 * as item content.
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

object AideDemarrerItem : Function3<Any?, Composer, Int, Unit> {
    /**
     * The untyped scope is cast to LazyItemScope, so passing any other scope throws
     * ClassCastException.
     */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) =
        composeIn(composer, changed) { (scope as LazyItemScope).invoke() }

    @Composable
    operator fun LazyItemScope.invoke() {
        ClickableCard.render(Modifier.fillMaxWidth(), null, 0f, 0L, 20.dp, null, 0L, AideIconSet.levelCard)
    }
}
