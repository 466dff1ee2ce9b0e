package app.diaspora.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import io.ktor.client.request.HttpRequestBuilder
import app.cart.ContentSelector
import app.cart.GridItemContent
import app.cart.ItemKeyLambda
import app.telsatia.list.ListIndexLambda

// Kind 0 fills the menu grid; the other kinds set up ktor SSE and WebSocket requests.
class DispatchLambda(
    private val kind: Int,
    private val path: String,
    private val block: Function1<Any?, Any?>,
) : Function1<Any?, Any?> {
    /**
     * Each branch casts p1 to the type it needs, so a wrong argument throws ClassCastException.
     * Any kind outside 0 to 4 takes the last branch.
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
        1 -> io.ktor.client.plugins.sse.a(path, block, p1 as HttpRequestBuilder)
        2 -> io.ktor.client.plugins.sse.k(path, block, p1 as HttpRequestBuilder)
        3 -> io.ktor.client.plugins.websocket.i(path, block, p1 as HttpRequestBuilder)
        4 -> io.ktor.client.plugins.websocket.c(path, block, p1 as HttpRequestBuilder)
        else -> io.ktor.client.plugins.websocket.n(path, block, p1 as HttpRequestBuilder)
    }
}
