/*
 * Acts as one Function1 whose body is picked by kind: some kinds add items.size entries to a lazy
 * list or grid scope passed as the argument, and others compute a Boolean or a substring from the
 * argument and items. The argument must have the type that kind casts it to, or a
 * ClassCastException is thrown.
 */
package app.airtime

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import com.brivaro.app.domain.liens.LienInterne

/**
 * Regroupe plusieurs corps de lambdas ; [kind] choisit celui appliqué à [items].
 */
class LazyContentBuilder(val items: List<*>, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Any kind other than 0 to 6 falls through to the grid branch, which passes null for both
        // the key and the span.
        return when (kind) {
            0 -> ((p1 as androidx.compose.foundation.lazy.LazyListScope).items(items.size, IndexedItemKey(app.actions.ValueMapper(4), 2, items), IndexedItemContentType(items, 2), androidx.compose.runtime.internal.composableLambdaInstance(-632812321, true, FeeListItem(items, 2)) as @Composable LazyItemScope.(Int) -> Unit))
            // Unlike kind 0, no key provider is given here, so list items are keyed by their
            // position.
            1 -> ((p1 as androidx.compose.foundation.lazy.LazyListScope).items(items.size, null, IndexedItemContentType(items, 6), androidx.compose.runtime.internal.composableLambdaInstance(-632812321, true, FeeListItem(items, 5)) as @Composable LazyItemScope.(Int) -> Unit))
            2 -> {
                val univers = p1 as com.brivaro.app.data.cartemodule.CoucheUnivers
                val module = items.firstOrNull {
                    (it as com.brivaro.app.data.cartemodule.ModuleCarteInfo).cle == univers.module
                } as com.brivaro.app.data.cartemodule.ModuleCarteInfo?
                module?.filtres?.any {
                    it.cle == "search"
                } ?: false
            }
            3 -> {
                val pair = p1 as Pair<*, *>
                val index = (pair.first as Number).toInt()
                val range = pair.second as IntRange
                (items[index] as String).substring(range.first, range.last + 1)
            }
            4 -> ((p1 as androidx.compose.foundation.lazy.LazyListScope).items(items.size, app.lists.ListItemContentLambda(16, { item -> (item as Pair<*, *>).first.toString() }, items), finance.screens.AutoDebitCardScopeUpdate(items, 21), androidx.compose.runtime.internal.composableLambdaInstance(-632812321, true, FeeListItem(items, 19)) as @Composable LazyItemScope.(Int) -> Unit))
            5 -> ((p1 as androidx.compose.foundation.lazy.LazyListScope).items(items.size, (feature.missions.screens.ItemListKeys(1, items, marketplace.screens.ItemKeyFactory2(10))), marketplace.screens.ItemTypeProvider(items, 8), androidx.compose.runtime.internal.composableLambdaInstance(-632812321, true, FeeListItem(items, 22)) as @Composable LazyItemScope.(Int) -> Unit))
            6 -> {
                val lien = p1 as LienInterne
                // True as soon as one holder resolves the link to a non-null value; false when
                // items is empty.
                items.any {
                    (it as app.navigation2.NotificationRepositoryHolder).resolve(lien) != null
                }
            }
            else -> ((p1 as androidx.compose.foundation.lazy.grid.LazyGridScope).items(items.size, null, null, marketplace.screens.ItemTypeProvider(items, 24), androidx.compose.runtime.internal.composableLambdaInstance(699646206, true, FeeListItem(items, 25)) as @Composable LazyGridItemScope.(Int) -> Unit))
        }
    }

}
