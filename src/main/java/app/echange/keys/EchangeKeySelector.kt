package app.echange.keys

import com.brivaro.app.domain.swap.Swap

/** The key of a swap of mine in the « Mes échanges » list ([kind] 3, glue `IndexedItem` 8): its id. */
class EchangeKeySelector(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = (item as Swap).id
}
