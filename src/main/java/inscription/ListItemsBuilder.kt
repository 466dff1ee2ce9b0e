/*
 * Fills a lazy list or handles a key lookup, depending on the kind chosen at construction. Most
 * kinds cast the input to a LazyListScope and add one row per item. Each row gets a key from a key
 * factory with a fixed number and is drawn by ListItemContent with a variant number. Kind 2
 * instead takes a String key and passes the matching KeyedChoice to the click handler.
 */
package inscription

import androidx.compose.foundation.lazy.LazyListScope
import marketplace.screens.ItemKeyFactory2
import app.navigation2.KeyedChoice
import entries.EntryKeys
import records.RecordKeys
import rows.RowKeys

/**
 * The input type must suit the kind: a String for kind 2 and a LazyListScope for every other kind.
 * Any other input fails the cast with a ClassCastException.
 */
class ListItemsBuilder(val kind: Int, val items: List<Any?>, val onItemClick: (Any?) -> Unit): Function1<Any?, Unit> {
    override fun invoke(input: Any?) {
        when(kind) {
            0 -> {
                val scope = input as LazyListScope
                val keyOf = RowKeys(10)
                // The key lambda reads items by index, so keys must stay unique within the list,
                // because Compose lazy lists reject duplicate keys.
                scope.items(items.size, key = { index -> keyOf(items[index]) }) { index ->
                    ListItemContent(0, items, onItemClick)(index)
                }
                // Only kind 0 adds this placeholder, so an empty list still shows one row here.
                if (items.isEmpty()) {
                    scope.item(content = ListPlaceholders.empty)
                }
            }
            1 -> {
                val scope = input as LazyListScope
                val keyOf = EntryKeys(9)
                scope.items(items.size, key = { index -> keyOf(items[index]) }) { index ->
                    ListItemContent(1, items, onItemClick)(index)
                }
            }
            2 -> {
                // Forwards the first entry whose key matches to the click handler
                val key = input as String
                // Every item is cast to KeyedChoice, even ones that do not match. When keys
                // repeat, only the first match fires, and when nothing matches, the handler is not
                // called.
                items.firstOrNull { (it as KeyedChoice).key == key }?.let(onItemClick)
            }

            3 -> {
                val scope = input as LazyListScope
                val keyOf = RecordKeys(6)
                // Kind and variant numbers differ from here on: kind 3 draws variant 2 and kind 4
                // draws variant 3.
                scope.items(items.size, key = { index -> keyOf(items[index]) }) { index ->
                    ListItemContent(2, items, onItemClick)(index)
                }
            }
            4 -> {
                val scope = input as LazyListScope
                val keyOf = io.ktor.http.b_2(20)
                scope.items(items.size, key = { index -> keyOf(items[index]) }) { index ->
                    ListItemContent(3, items, onItemClick)(index)
                }
            }
            5 -> {
                val scope = input as LazyListScope
                // Kind 5 draws variant 6, while kind 6 below draws variant 5.
                val keyOf = ItemKeyFactory2(15)
                scope.items(items.size, key = { index -> keyOf(items[index]) }) { index ->
                    ListItemContent(6, items, onItemClick)(index)
                }
            }

            6 -> {
                val scope = input as LazyListScope
                val keyOf = ItemKeyFactory2(14)
                scope.items(items.size, key = { index -> keyOf(items[index]) }) { index ->
                    ListItemContent(5, items, onItemClick)(index)
                }
            }

            else -> {
                // Any kind outside 0 to 6, including negative values, ends up here and draws
                // variant 4.
                val scope = input as LazyListScope
                val keyOf = ItemKeyFactory2(13)
                scope.items(items.size, key = { index -> keyOf(items[index]) }) { index ->
                    ListItemContent(4, items, onItemClick)(index)
                }
            }
        }
    }
}
