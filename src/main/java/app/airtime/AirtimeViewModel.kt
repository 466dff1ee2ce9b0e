package app.airtime

import app.data.network.AirtimeClient
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AirtimeViewModel(val repository: AirtimeClient) : ScreenModel {
    val mutableState = MutableStateFlow(
        AirtimeState(emptyList(), emptyList(), AirtimeStep.FORMULAIRE, false, false, null, null)
    )
    val uiState: StateFlow<AirtimeState> = mutableState.asStateFlow()
    val state: StateFlow<AirtimeState> get() = uiState

    /** Loads the operators and the latest orders. */
    fun charger() {
        screenModelScope.launch(block = airtimeLoadEffect(this))
    }
    /** Back to the form from an order's status: the poller stops and the latest orders are read again. */
    fun retourFormulaire() {
        pendingJob?.cancel()
        mutableState.update { it.copy(etape = AirtimeStep.FORMULAIRE, envoiEnCours = false, demandePin = false, erreur = null, commande = null) }
        charger()
    }

    /**
     * The current status poller. Cancelling it on dispose stops writes to state once the screen is
     * gone.
     */
    var pendingJob: Job? = null

    override fun onDispose() {
        pendingJob?.cancel()
    }
}
