/*
 * Owns the services directory state and exposes it read-only as stateSlice. Loading starts when
 * the view model is constructed and can be repeated by calling loadServices.
 */
package app.presentation

import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.repositories.FideliteApiClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ServicesAnnuaireViewModel(
    val servicesAnnuaireRepository: FideliteApiClient,
) : ScreenModel {
    val state = MutableStateFlow(FideliteUiState(null, false, false, null))
    val stateSlice = state.asStateFlow()

    init {
        loadServices()
    }

    fun loadServices() {
        screenModelScope.launch {
            // Each call starts a new coroutine, so repeated calls can overlap.
            CarteItemContent(this@ServicesAnnuaireViewModel)()
        }
    }
}
