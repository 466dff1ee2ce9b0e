/*
 * Initial load for a detail screen: it calls the model's refresh, then launches loadSwap for the
 * screen's id in the screen model's own scope, so cancelling the calling effect does not stop that
 * load.
 */
package app.actions2

import cafe.adriel.voyager.core.model.screenModelScope
import swap.SwapScreenModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SwapDetailLoadEffect(
    private val viewModel: SwapScreenModel,
    private val screen: SwapDetailScreen,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.refresh()
        viewModel.screenModelScope.launch {
            viewModel.loadSwap(screen.id)
        }
    }
}
