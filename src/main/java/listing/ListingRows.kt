package listing

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import catalog.CatalogItem

/** A listing's key of one item: a catalogue article's id, else the item's text; [kind] names the list. */
class ListingKeyFunctions(val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = (item as? CatalogItem)?.id ?: item.toString()
}

/** A lazy list's key at an index: [keySelector] of the item there; [kind] names the list. */
@Suppress("UNCHECKED_CAST")
class ListingKeys(val kind: Int, private val keySelector: Function1<*, *>, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = (keySelector as (Any?) -> Any)(items[index])
}

/** A listing's row at an index; [kind] names the list (1: a catalogue's articles). */
fun ListingRows(items: List<*>, first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int): @Composable LazyItemScope.(Int) -> Unit = { index ->
    when (val item = items[index]) {
        is CatalogItem -> Text("${item.nom} — ${item.prix} GNF")
        else -> Text(item.toString())
    }
}
