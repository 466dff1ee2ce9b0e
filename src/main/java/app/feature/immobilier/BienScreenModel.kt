package app.feature.immobilier

import app.immobilier.remote.Immobilier
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BienScreenModel(val repository: Immobilier) : ScreenModel {
    val state = MutableStateFlow(BienState())
    val etat: StateFlow<BienState> = state.asStateFlow()

    fun chargerBien(bienId: String, surContreOffreRecue: Boolean) {
        val actuel = state.value
        // Même bien déjà demandé : on ne relance le chargement que s'il est forcé ou après un échec.
        if (!surContreOffreRecue && actuel.bienId == bienId &&
            actuel.statut != StatutChargement.ECHEC
        ) {
            return
        }
        // The whole state is replaced, so nothing from the previously shown property survives a
        // reload.
        state.value = BienState(bienId = bienId)
        // The load runs in screenModelScope and is cancelled when the screen model is disposed.
        screenModelScope.launch { chargerConfigurationSejour(this@BienScreenModel, bienId) }
    }
}
