/*
 * Polls a detail screen's swap. On each turn it waits, then reads the latest ui state through the
 * State handle. While the status is OFFERT, APPARIE or REMIS it launches loadSwap in the screen
 * model's scope; any other status ends the loop.
 */
package app.actions2

import androidx.compose.runtime.State
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.domain.swap.StatutSwap
import swap.SwapScreenModel
import swap.SwapUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SwapStatusPollingEffect(
    private val viewModel: SwapScreenModel,
    private val screen: SwapDetailScreen,
    private val statusState: State<SwapUiState>,
) : suspend (CoroutineScope) -> Unit {
    // Reloads the swap every 20 seconds while it is still in progress.
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            // delay is cancellable, so cancelling the calling effect also ends the loop here.
            delay(20_000)
            val statut = statusState.value.swap?.statut
            // A swap still null after the first wait gives a null status, which stops the polling
            // for good.
            if (statut != StatutSwap.OFFERT && statut != StatutSwap.APPARIE && statut != StatutSwap.REMIS) {
                break
            }
            viewModel.screenModelScope.launch {
                viewModel.loadSwap(screen.id)
            }
        }
    }
}
