package app.cart

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import app.diaspora.ui.MenuItemComposables
import app.ui.compat.composeIn

/**
 * A cell of a menu grid (kind 1: the diaspora hub's menu, [items] its (label, icon) pairs): the
 * entry at an index, whose tap hands its label to [block]. In the compiled form a lazy grid calls
 * its cells in (app.ui.compat.items).
 */
class GridItemContent(
    private val items: List<*>,
    private val path: String,
    private val block: (Any?) -> Any?,
    private val kind: Int,
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) = composeIn(composer, 0) { Cell(index) }

    @Composable
    private fun Cell(index: Int) {
        val (label, icon) = items[index] as Pair<*, *>
        MenuItemComposables.MenuItem(onClick = { block(label) }, icon = icon as ImageVector, text = label.toString())
    }
}
