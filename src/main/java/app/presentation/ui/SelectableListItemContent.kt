package app.presentation.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppColors
import app.ui.compat.composeIn
import listing.ListingItem
import listing.ListingScreenModel

/** A listing's row at an index of [items] ([kind] 3, glue `IndexedItem` 16): a tap makes it the [selection] and tells [screenModel]. */
class SelectableListItemContent(
    private val items: List<*>,
    private val screenModel: ListingScreenModel,
    private val selection: MutableState<Any?>,
    private val kind: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = composeIn(composer, 0) {
        val item = items[index] as ListingItem
        val onSelect = { selection.value = item; screenModel.select(item.id) }
        Row(Modifier.fillMaxWidth().selectable(selection.value == item, onClick = onSelect), verticalAlignment = Alignment.CenterVertically) {
            RadioButton(selected = selection.value == item, onClick = onSelect)
            Text(item.id, color = AppColors.current().textPrimary)
        }
    }
}
