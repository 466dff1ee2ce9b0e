/*
 * Fills a LazyRow with one leading item from SwapDetailRoute, then one item per entry of items.
 * Each entry gets its key and content type from helper objects and is drawn by ApiClient with the
 * shared MutableState<Int>.
 */
package feature.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.cart.ItemKeyLambda
import app.cart.SwapDetailRoute
import com.brivaro.app.core.di.KeySelector
import finance.screens.ItemListContent
import evralin.screens.ApiClient

class FeaturedRowBuilder(
    val stringSelectedIndex: Int,
    val mutableStateOfInt: MutableState<Int>,
    val items: List<*>
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        scope.item {
            SwapDetailRoute(stringSelectedIndex, mutableStateOfInt)(this)
        }

        // Created once per invoke and shared by the key function for every item.
        val keySelector = KeySelector(27)
        scope.items(
            count = items.size,
            key = ItemKeyLambda(23, keySelector, items),
            contentType = ItemListContent(items, 1),
            itemContent = { index ->
                ApiClient(3, mutableStateOfInt, items)(this, index)
            }
        )
    }
}
