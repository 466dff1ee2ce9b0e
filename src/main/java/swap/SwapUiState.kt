package swap

import app.network.ApiResult
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.domain.swap.OffreEspeces
import com.brivaro.app.domain.swap.Swap
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** What the swap screens show: the swap followed, the market, my offers, my swaps (the market's "matches" tab). */
data class SwapUiState(
    val swap: Swap? = null,
    val marketOffers: List<OffreEspeces> = emptyList(),
    val myOffers: List<OffreEspeces> = emptyList(),
    val matches: List<Swap> = emptyList(),
    val isLoading: Boolean = false,
    @JvmField val submitting: Boolean = false,
    val errorMessage: String? = null,
    val message: String? = null,
    /** The service's state and whether a handover code can be made: no call in the sources sets them, so the home's banners stay hidden. */
    val policy: SwapPolicy? = null,
    val canStartSwap: Boolean? = null,
) {
    /** My swaps, under the home's name. */
    val swaps: List<Swap> get() = matches
    /** My swaps, under the name the « Mes échanges » list (glue `IndexedItem` 8) reads. */
    val items: List<Swap> get() = matches
    /** A take under way, while a swap's card stays inert. */
    val isBusy: Boolean get() = submitting
}

/** The swap service's state ("off" when it is closed). */
data class SwapPolicy(val mode: String)

/** The swap screens' model under the name some of them give it. */
typealias SwapViewModel = SwapScreenModel

internal fun ApiResult<*>.errorText(): String? = when (this) {
    is ApiResult.Error -> message
    is ApiResult.NetworkError -> "Erreur réseau."
    else -> null
}

internal suspend fun SwapScreenModel.loadSwapCoroutine(id: String) {
    val result = swapRepository.getSwap(id)
    _uiState.update { if (result is ApiResult.Success) it.copy(swap = result.data, errorMessage = null) else it.copy(errorMessage = result.errorText()) }
}

/** My swaps (ongoing and past). */
internal suspend fun SwapScreenModel.refreshCoroutine() {
    val result = swapRepository.getMesSwaps()
    if (result is ApiResult.Success) _uiState.update { it.copy(matches = result.data) }
}

private fun <T> SwapScreenModel.submit(call: suspend () -> ApiResult<T>, onDone: (T) -> Unit) {
    screenModelScope.launch {
        _uiState.update { it.copy(submitting = true, errorMessage = null) }
        val result = call()
        _uiState.update { it.copy(submitting = false, errorMessage = result.errorText()) }
        if (result is ApiResult.Success) onDone(result.data)
    }
}

/** Asks for [montant] in cash (no less than [minimum]) near [ville]. */
fun SwapScreenModel.demander(montant: Long, minimum: Long, ville: String?, onDone: (Swap) -> Unit) =
    submit({ swapRepository.demander(montant, minimum, ville) }) { swap ->
        _uiState.update { it.copy(swap = swap, message = "Demande publiée.") }
        onDone(swap)
    }

fun SwapScreenModel.prendre(offre: OffreEspeces, montant: Long, pin: String, onDone: (Swap) -> Unit) =
    submit({ swapRepository.prendre(offre.id, montant, pin) }) { swap -> _uiState.update { it.copy(swap = swap) }; onDone(swap) }

fun SwapScreenModel.remettre(id: String) = submit({ swapRepository.remettre(id) }) { swap -> _uiState.update { it.copy(swap = swap) } }

fun SwapScreenModel.terminer(id: String, note: Int?, onDone: (Swap) -> Unit) =
    submit({ swapRepository.terminer(id, note) }) { swap -> _uiState.update { it.copy(swap = swap) }; onDone(swap) }
