package app.evenements.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import app.evenements.creer.EmptyCategoryItem
import app.evenements.creer.EmptyPassesItem
import app.ui.compat.composeIn
import com.brivaro.app.data.repositories.Evenement
import com.brivaro.app.domain.evenement.Pass

/** The key of an events list's element (glue `IndexedItem`): 1 a pass's id, 4 an event's id. */
class EvenementKeySelector(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (kind) {
        1 -> (item as Pass).id
        4 -> (item as Evenement).id
        else -> throw IllegalArgumentException("EvenementKeySelector kind $kind")
    }
}

/** My passes' empty tab ([tabIndex] the tab shown; compiled form, glue `IndexedItem` 23). */
class EmptyEvenementsContent(private val tabIndex: MutableIntState) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeIn(composer, changed) { scope.EmptyPassesItem(tabIndex) }
}

/** The events list's fixed items: no event. */
object EvenementComposables {
    @JvmField
    val emptyItem: Function3<LazyItemScope, Composer, Int, Unit> = { scope, composer, _ -> composeIn(composer, 0) { with(EmptyCategoryItem) { scope.Item() } } }
}
