package app.airtime

import aide.screens.FareCard
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** A fee row of the help guides' tariff lists (operation, then its fee) at an index of [items]. */
class FeeListItem(private val items: List<*>, private val kind: Int) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val (label, fee) = items[index] as Pair<*, *>
        FareCard.FareRow(label.toString(), fee.toString())
    }
}
