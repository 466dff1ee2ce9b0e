/*
 * Renders the title row of the guides section inside a lazy list, with no icon and 8 dp of top
 * padding.
 */
package aide.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compat.composeIn

object GuidesSectionTitleItem : Function3<Any?, Composer, Int, Unit> {
    /**
     * Casts the untyped scope to LazyItemScope, so it must be called from a lazy list item. The
     * caller's change flags pass through.
     */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) =
        composeIn(composer, changed) { (scope as LazyItemScope).invoke() }

    @Composable
    operator fun LazyItemScope.invoke() {
        AideButton.Title(
            icon = null,
            label = "Les guides de la section",
            modifier = Modifier.padding(top = 8.dp),
        )
    }
}
