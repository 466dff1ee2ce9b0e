/*
 * Reads the caller's visits into a DataState the screen observes: load sets Loading, then a
 * coroutine in the screen model's scope sets either Success, with each item wrapped in VisiteImmo,
 * or Failure.
 */
package app.feature.immobilier

import app.immobilier.remote.ImmobilierRepository
import app.immobilier.screens.DataState
import app.immobilier.screens.VisiteImmo
import app.network.SuccessResult
import app.result.errorMessage
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** My visits, each with its listing, address and ticket. */
class MesVisitesViewModel(private val api: ImmobilierRepository) : ScreenModel {
    private val state = MutableStateFlow<DataState<List<VisiteImmo>>>(DataState.Loading)
    val visitesState: StateFlow<DataState<List<VisiteImmo>>> = state

    fun load() {
        // Reset first so that a retry after a Failure shows Loading rather than the old message.
        state.value = DataState.Loading
        screenModelScope.launch {
            val result = api.mesVisites()
            state.value = if (result is SuccessResult) DataState.Success(result.data.map(::VisiteImmo))
            else DataState.Failure(result.errorMessage ?: "Impossible de charger vos visites.")
        }
    }
}
