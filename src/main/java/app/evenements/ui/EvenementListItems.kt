package app.evenements.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.evenements.creer.EmptyCategoryItem
import app.ui.compat.composeIn
import com.brivaro.app.data.repositories.Evenement

/** The key of an events list's element ([kind] 4, glue `IndexedItem` 24): the event's id. */
class EvenementKeySelector(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (kind) {
        4 -> (item as Evenement).id
        else -> throw IllegalArgumentException("EvenementKeySelector kind $kind")
    }
}

/** The events list's fixed items: no event. */
object EvenementComposables {
    @JvmField
    val emptyItem: Function3<LazyItemScope, Composer, Int, Unit> = { scope, composer, _ -> composeIn(composer, 0) { with(EmptyCategoryItem) { scope.Item() } } }
}
