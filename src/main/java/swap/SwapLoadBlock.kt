package swap

import app.actions2.SwapDetailScreen
import cafe.adriel.voyager.core.screen.Screen
import app.network.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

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

/** The market, my offers and my swaps loaded (`SwapScreenModel.load`; the compiled `app.actions2.ScreenModelInitCoroutine` after a refresh). */
class ScreenModelLoadTask(private val model: SwapScreenModel, @Suppress("UNUSED_PARAMETER") continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model._uiState.update { it.copy(isLoading = true) }
        val market = model.swapRepository.getOffres()
        val mine = model.swapRepository.getMesOffres()
        model.refreshCoroutine()
        model._uiState.update {
            it.copy(
                isLoading = false,
                marketOffers = if (market is ApiResult.Success) market.data else it.marketOffers,
                myOffers = if (mine is ApiResult.Success) mine.data else it.myOffers,
                errorMessage = market.errorText() ?: mine.errorText(),
            )
        }
    }
}
