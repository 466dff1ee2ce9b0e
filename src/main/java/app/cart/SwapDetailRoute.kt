package app.cart

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** The home's first category chip, « Tout ([count]) »: chosen when [selected] is 0, which shows every category. */
class SwapDetailRoute(private val count: Int, private val selected: MutableState<Int>) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        FilterChip(selected.value == 0, { selected.value = 0 }, { Text("Tout ($count)") })
    }
}
