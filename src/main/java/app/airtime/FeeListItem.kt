package app.airtime

import aide.screens.FareCard
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.compat.composeIn

/** A fee row of the help guides' tariff lists (operation, then its fee) at an index of [items]. */
class FeeListItem(private val items: List<*>, private val kind: Int) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /** In the compiled form a lazy list calls its rows in (app.ui.compat.items). */
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = composeIn(composer, 0) { Row(index) }

    @Composable
    private fun Row(index: Int) {
        val (label, fee) = items[index] as Pair<*, *>
        FareCard.FareRow(label.toString(), fee.toString())
    }
}
