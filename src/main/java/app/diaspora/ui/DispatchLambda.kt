package app.diaspora.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.cart.ContentSelector
import app.cart.GridItemContent
import app.cart.ItemKeyLambda
import app.telsatia.list.ListIndexLambda
import app.ui.compat.items

// Kind 0 fills the menu grid.
class DispatchLambda(
    private val kind: Int,
    private val path: String,
    private val block: Function1<Any?, Any?>,
) : Function1<Any?, Any?> {
    /**
     * Each branch casts p1 to the type it needs, so a wrong argument throws ClassCastException.
     */
    override operator fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val scope = p1 as LazyGridScope
            val items = MenuItemComposables.menuItems
            // The count, key and contentType all read the same items list, so they stay in step.
            scope.items(
                count = items.size,
                key = ItemKeyLambda(9, ContentSelector(19), items),
                contentType = ListIndexLambda(items, 14),
                itemContent = GridItemContent(items, path, block, 1),
            )
            Unit
        }
        else -> throw IllegalArgumentException("DispatchLambda kind $kind")
    }
}
