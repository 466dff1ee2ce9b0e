package app.feature.immobilier

import app.immobilier.remote.ImmobilierRepository
import app.result.errorMessage
import app.result.valueOrNull
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.immobilier.MonDossierImmobilier
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** « Mes dossiers »: my acquisition files; [estCharge] once a first answer came. */
data class DossiersUiState(
    val dossiers: List<MonDossierImmobilier> = emptyList(),
    val erreur: String? = null,
    val enCours: Boolean = false,
    val estCharge: Boolean = false,
)

/** The model under the name « Mes dossiers »' screen reads. */
typealias MesDossiersImmobilierViewModel = DossiersViewModel

class DossiersViewModel(val repository: ImmobilierRepository) : ScreenModel {
    val uiState = MutableStateFlow(DossiersUiState())

    fun charger() {
        if (uiState.value.enCours) return
        uiState.update { it.copy(enCours = true, erreur = null) }
        screenModelScope.launch {
            val r = repository.mesDossiers()
            uiState.update { it.copy(dossiers = r.valueOrNull ?: it.dossiers, erreur = r.errorMessage, enCours = false, estCharge = true) }
        }
    }

    /** [charger] under the name the load coroutine calls. */
    fun loadDossiers() = charger()

    /** [charger] under the name the list's refresh (glue `app.ui.screens.ActionReference` 25) calls. */
    fun actualiser() = charger()
}
