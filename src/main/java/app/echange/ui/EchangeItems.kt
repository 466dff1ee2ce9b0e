package app.echange.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.actions2.SwapDetailScreen
import app.actions2.SwapListTileRow
import app.ui.compat.composeIn
import app.ui.components.EmptyState
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.domain.swap.Swap
import swap.SwapScreenModel
import swap.SwapUiState

/** The « Mes échanges » list's fixed items (glue `IndexedItem` 8): no swap yet. */
object EchangeComposables {
    @JvmField
    val emptyItem: Function3<LazyItemScope, Composer, Int, Unit> = { _, composer, _ -> composeIn(composer, 0) { EmptyState(title = "Aucun échange pour le moment.") } }
}

/** A swap of mine at an index of [items] ([kind] 1): a tap opens it, unless a take is under way. */
class EchangeItemContent(
    private val items: List<*>,
    private val screenModel: SwapScreenModel,
    private val navigator: Navigator,
    private val state: State<SwapUiState>,
    private val kind: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = composeIn(composer, 0) {
        val swap = items[index] as Swap
        SwapListTileRow(swap) { if (!state.value.isBusy) navigator.push(SwapDetailScreen(swap.id)) }
    }
}
