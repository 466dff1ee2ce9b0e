package app.feature.immobilier

import app.immobilier.remote.Immobilier
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.immobilier.ConfigurationSejour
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

    /** Saves the typed settings of [bienId] (glue `app.ui.screens.ActionReference` 12): see the top-level [sauvegarderSejour]. */
    suspend fun sauvegarderSejour(sejour: ConfigurationSejour?, etat: BienState, bienId: String, publier: Boolean) =
        app.feature.immobilier.sauvegarderSejour(sejour, etat, this, bienId, publier)
}
