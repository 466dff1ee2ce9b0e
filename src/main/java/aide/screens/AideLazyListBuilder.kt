/*
 * Fills a lazy list with one of four layouts chosen by mode, built from the given items and
 * navigator. Modes 0 and 1 place the repeated per-item content among fixed items; mode 2 and every
 * other value emit only the repeated items. As a Function1<LazyListScope, Unit>, an instance can
 * be passed wherever list content is expected.
 */
package aide.screens

import agriculture.screens.ItemsLambda
import agriculture.screens.ScreenContentLambda3
import androidx.compose.foundation.lazy.LazyListScope
import app.airtime.ItemKeyLambda
import app.cart.ContentSelector
import app.cart.ListItemKeyLambda
import app.telsatia.list.ListIndexLambda
import app.ui.compat.item
import app.ui.compat.items
import cafe.adriel.voyager.navigator.Navigator
import feature.missions.screens.ItemListKeys
import marketplace.screens.ItemKeyFactory2
import marketplace.screens.ItemTypeProvider

class AideLazyListBuilder(
    val items: List<*>,
    val navigator: Navigator,
    val mode: Int,
) : Function1<LazyListScope, Unit> {

    // mode picks which list layout is built into the scope
    override fun invoke(scope: LazyListScope) {
        when (mode) {
            0 -> {
                scope.item(content = AideComposableLambdas2.financeIslamicItem)
                scope.item(content = AideComposableLambdas2.financeShariaComplianceItem)
                (items as List<AideFinanceState>).forEach { faq ->
                    scope.item(content = ScreenContentLambda3(2, faq, navigator))
                }
                // Items appear in the order they are added, so this title comes after all FAQ
                // entries.
                scope.item(content = AideComposableLambdas2.financePrinciplesTitle)
            }
            1 -> {
                scope.item(content = AideComposables2.headerItem)
                scope.item(content = AideComposables2.introItem)
                scope.items(items.size, null, ItemKeyLambda(items, 18), ItemsLambda(items, navigator, 2))
                // This trailing item follows all repeated items, even when the list is empty.
                scope.item(content = CurrencyFormatter(navigator))
            }
            // With no fixed items here, an empty list produces an empty lazy list.
            2 -> scope.items(items.size, ListItemKeyLambda(10, ContentSelector(23), items), ListIndexLambda(items, 15), ItemsLambda(items, navigator, 7))
            else -> scope.items(items.size, ItemListKeys(0, items, ItemKeyFactory2(11)), ItemTypeProvider(items, 7), ItemsLambda(items, navigator, 21))
        }
    }
}
