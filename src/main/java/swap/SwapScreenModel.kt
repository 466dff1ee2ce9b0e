package swap

import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.swap.SwapRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SwapScreenModel(
    val swapRepository: SwapRepository,
) : ScreenModel {

    /**
     * Starts empty: null fields, empty lists, and both flags false until a load completes.
     */
    val _uiState = MutableStateFlow(
        SwapUiState(
            null, null, null, emptyList(), emptyList(), emptyList(),
            null, null, null, null, null, false, false, null,
        )
    )
    val uiState = _uiState.asStateFlow()

    /**
     * Launched in screenModelScope, so loading is cancelled when the screen model is disposed.
     */
    fun loadSwap(id: String) {
        screenModelScope.launch { loadSwapCoroutine(id) }
    }

    fun refresh() {
        screenModelScope.launch { refreshCoroutine() }
    }

}
