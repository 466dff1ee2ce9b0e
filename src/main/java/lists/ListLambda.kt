package lists

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compat.composeIn

/** A lazy list's content type at an index (glue `MultiLambda` 1): none given, so every row shares one type; [kind] names the list. */
class ListLambda(private val items: List<*>, val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}

/** A lazy list's row (glue `MultiLambda` 1): the item at the index, as its text. */
class ListItemLambda(private val items: List<*>, val kind: Int) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) =
        composeIn(composer, 0) { Text(items[index].toString(), Modifier.padding(16.dp)) }
}
