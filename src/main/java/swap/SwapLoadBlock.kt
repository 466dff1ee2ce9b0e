package swap

import app.actions2.SwapDetailScreen
import cafe.adriel.voyager.core.screen.Screen
import kotlinx.coroutines.CoroutineScope

/** A swap tapped in a list: its page opens once the swap [swapId] is loaded. */
class SwapLoadBlock(
    private val model: SwapScreenModel,
    private val swapId: String,
    private val push: (Screen) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.loadSwapCoroutine(swapId)
        push(SwapDetailScreen(swapId))
    }
}
