package services

import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/** A services list (glue `LambdaDispatcher` 15): its intro shown or not, the services, and those selected. */
data class ServicesUiState(
    val showIntro: Boolean = true,
    val services: List<String> = emptyList(),
    val selection: Set<String> = emptySet(),
)

/**
 * The services list's model (glue `LambdaDispatcher` 15): no file names where its services come
 * from, so they are handed in and the intro and the selection are kept here.
 */
class ServicesScreenModel(services: List<String> = emptyList()) : ScreenModel {
    private val _state = MutableStateFlow(ServicesUiState(services = services))
    val state: StateFlow<ServicesUiState> = _state

    /** The intro read: it is not shown again. */
    fun fermerIntro() = _state.update { it.copy(showIntro = false) }

    /** A service selected, or taken out of the selection if it was in it. */
    fun basculer(service: String) = _state.update {
        it.copy(selection = if (service in it.selection) it.selection - service else it.selection + service)
    }

    fun viderSelection() = _state.update { it.copy(selection = emptySet()) }
}
