package evralin.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * One row of a picker list: [items]' entry at the row's index, chosen into [state] on a tap and
 * shown bold while chosen. Kind 5: a doctor's specialty (code to label; the code is kept); 6: a city.
 */
class ListItemLambda(private val kind: Int, private val state: MutableState<Any?>, private val items: List<*>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        val (value, label) = if (kind == 5) (item as Pair<*, *>).let { it.first to it.second.toString() } else item to item.toString()
        Text(
            label,
            fontWeight = if (state.value == value) FontWeight.Bold else FontWeight.Normal,
            modifier = Modifier.fillMaxWidth().clickable { state.value = value }.padding(vertical = 12.dp, horizontal = 16.dp),
        )
    }
}
