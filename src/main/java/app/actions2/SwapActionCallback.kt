/*
 * Reloads a detail screen's swap when called as a plain callback, with the integer action type
 * choosing between the two loading calls of the screen model.
 */
package app.actions2

import cafe.adriel.voyager.core.model.screenModelScope
import swap.SwapScreenModel
import kotlinx.coroutines.launch

class SwapActionCallback(
    private val actionType: Int,
    private val viewModel: SwapScreenModel,
    private val screen: SwapDetailScreen,
) : () -> Unit {
    override fun invoke() {
        when (actionType) {
            // Type 0 runs loadSwapWith with an empty callback in a coroutine of the screen model's
            // scope; every other value calls loadSwap directly.
            0 -> viewModel.screenModelScope.launch {
                viewModel.loadSwapWith(swapId = screen.id) {}
            }

            else -> viewModel.loadSwap(screen.id)
        }
    }
}
