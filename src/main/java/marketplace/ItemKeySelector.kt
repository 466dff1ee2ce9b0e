package marketplace

import com.brivaro.app.data.repositories.EtapeMission

/** A lazy list's key of one item; [kind] names the list (12: a mission's steps, by id; the others: the item's text). */
class ItemKeySelector(val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = if (kind == 12) (item as EtapeMission).id else item.toString()
}

/** A lazy list's content type at an index: none given, so every row shares one type; [kind] names the list. */
class EntryContentTypes(private val items: List<*>, val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
