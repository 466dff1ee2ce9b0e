package swap

import com.brivaro.app.domain.swap.Swap
import kotlinx.coroutines.CoroutineScope

/**
 * A swap's page asked again with the code typed (glue `app.form.ClickAction` 2): the swap [swapId]
 * is read again, then handed to [onLoaded] (which empties the code field). No file names a call
 * that takes the code, so it is not sent.
 */
class LoadDetailsAction(
    private val model: SwapScreenModel,
    private val swapId: String,
    @Suppress("UNUSED_PARAMETER") code: String,
    private val onLoaded: (Any?) -> Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.loadSwapCoroutine(swapId)
        val swap: Swap? = model.uiState.value.swap
        if (swap?.id == swapId) onLoaded(swap)
    }
}
