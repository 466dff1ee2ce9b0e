package app.wallet.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compat.composeIn
import feature.wallet.screens.HistorySkeletonItem

/** The wallet history list's fixed items (glue `IndexedItem` 17): a row while a page loads, the footer's gap. */
object WalletComposables {
    @JvmField
    val loadingMoreItem: Function3<LazyItemScope, Composer, Int, Unit> = { _, composer, _ -> composeIn(composer, 0) { HistorySkeletonItem() } }

    @JvmField
    val footerItem: Function3<LazyItemScope, Composer, Int, Unit> = { _, composer, _ -> composeIn(composer, 0) { Spacer(Modifier.height(24.dp)) } }
}
