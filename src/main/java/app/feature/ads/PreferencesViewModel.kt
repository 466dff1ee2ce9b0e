package app.feature.ads

import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.MutableStateFlow

/** A page of two switches saved together (glue `ReferenceDispatcher` 0, 1): loading, then what was read. */
sealed interface PreferencesUiState

data object PreferencesLoading : PreferencesUiState

data class LoadedPreferences(
    val primaryEnabled: Boolean,
    val secondaryEnabled: Boolean,
    val isSaving: Boolean = false,
    val errorMessage: String? = null,
) : PreferencesUiState

class PreferencesViewModel : ScreenModel {
    val state = MutableStateFlow<PreferencesUiState>(PreferencesLoading)
}

/** A switch with a choice and its message pending (glue `ReferenceDispatcher` 2: switching drops both). */
data class SettingsState(val isEnabled: Boolean = false, val pendingSelection: String? = null, val pendingMessage: String? = null)

class SettingsViewModel : ScreenModel {
    val state = MutableStateFlow(SettingsState())
}
