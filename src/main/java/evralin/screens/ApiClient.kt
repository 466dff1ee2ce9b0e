package evralin.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import feature.home.SearchBarState

/** The chip of the home's category at an index of [items] (kind 3): chosen, [selected] is that index + 1, which shows it alone. */
class ApiClient(private val kind: Int, private val selected: MutableState<Int>, private val items: List<*>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val category = items[index] as SearchBarState
        FilterChip(selected.value == index + 1, { selected.value = index + 1 }, { Text(category.query) })
    }
}
