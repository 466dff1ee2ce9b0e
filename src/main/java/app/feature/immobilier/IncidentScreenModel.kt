package app.feature.immobilier

import app.immobilier.remote.ImmobilierHttpClient
import cafe.adriel.voyager.core.model.ScreenModel
import com.brivaro.app.data.immobilier.IncidentLocation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class IncidentScreenModel(
    val repository: ImmobilierHttpClient,
) : ScreenModel {
    val uiState = MutableStateFlow(
        IncidentsUiState(emptyList(), emptyList(), emptyList(), true, false, null, null),
    )
    /**
     * Screens read this read-only view; updates go through uiState.
     */
    val state: StateFlow<IncidentsUiState> = uiState.asStateFlow()

    /**
     * Replaces only the entry with the same location id; with no match the list is unchanged, yet
     * submitting is still cleared and message replaced, even by null.
     */
    fun setLocation(location: IncidentLocation, message: String?) {
        uiState.update { s ->
            s.copy(
                locations = s.locations.map { item ->
                    if (item.location.id == location.id) {
                        item.copy(location = location)
                    } else {
                        item
                    }
                },
                submitting = false,
                message = message,
            )
        }
    }
}
