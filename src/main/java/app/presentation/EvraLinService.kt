package app.presentation

import app.network.ApiException
import app.network.toErrorResult
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.repositories.ApiClientHolder2
import com.brivaro.app.data.repositories.BridgeSimulationOm
import com.brivaro.app.data.repositories.BridgeTransactionHistorique
import com.brivaro.app.data.repositories.catalogueExecuteRequest
import com.brivaro.app.data.repositories.fetchBridgeHistorique
import com.brivaro.app.data.repositories.fetchBridgeSimulation
import com.brivaro.app.data.repositories.fetchBridgeTransfer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The Orange Money → wallet bridge as its screen shows it. */
data class EvraLinBridgeState(
    val simulation: BridgeSimulationOm? = null,
    val derniere: BridgeTransactionHistorique? = null,
    val historique: List<BridgeTransactionHistorique> = emptyList(),
    val enCours: Boolean = false,
    val erreur: String? = null,
) {
    val message: String? get() = erreur
}

/** The EvraLin (Orange Money) bridge: simulate the fees, transfer, history. */
class EvraLinService(private val api: ApiClientHolder2) : ScreenModel {
    val state = MutableStateFlow(EvraLinBridgeState())

    fun refresh() {
        screenModelScope.launch { run { state.update { it.copy(historique = fetchBridgeHistorique(api, 20).transactions) } } }
    }

    fun simuler(numeroSource: String, numeroDest: String, montant: Long) {
        screenModelScope.launch { run { state.update { it.copy(simulation = api.fetchBridgeSimulation(numeroSource, numeroDest, montant).simulation) } } }
    }

    suspend fun transfer(numeroSource: String, numeroDest: String, montant: Long) = run {
        val tx = api.fetchBridgeTransfer(numeroSource, numeroDest, montant, null).transaction
        state.update { it.copy(derniere = tx, simulation = null, historique = fetchBridgeHistorique(api, 20).transactions) }
    }

    /** Runs the Orange Money catalogue service [code] with [params] (`POST /money/catalogue/execute`), then [surTermine]. */
    suspend fun lancerService(code: String, params: Map<String, String>, surTermine: () -> Unit) {
        run { catalogueExecuteRequest(api, code, params) }
        surTermine()
    }

    private suspend fun run(block: suspend () -> Unit) {
        state.update { it.copy(enCours = true, erreur = null) }
        try {
            block()
        } catch (e: ApiException) {
            state.update { it.copy(erreur = e.toErrorResult().message) }
        }
        state.update { it.copy(enCours = false) }
    }
}
