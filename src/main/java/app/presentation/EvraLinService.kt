package app.presentation

import app.network.ApiException
import app.network.toErrorResult
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.repositories.ApiClientHolder2
import com.brivaro.app.data.repositories.BridgeSimulationOm
import com.brivaro.app.data.repositories.BridgeTransactionHistorique
import com.brivaro.app.data.repositories.CatalogueItemOm
import com.brivaro.app.data.repositories.ExecutionOmReponse
import com.brivaro.app.data.repositories.FetchMoneyCatalogueCall
import com.brivaro.app.data.repositories.GuichetConfigCall
import com.brivaro.app.data.repositories.GuichetConfigReponse
import com.brivaro.app.data.repositories.GuichetStatsReponse
import com.brivaro.app.data.repositories.HttpClientHolder4
import com.brivaro.app.data.repositories.ServiceOM
import com.brivaro.app.data.repositories.catalogueExecuteRequest
import com.brivaro.app.data.repositories.fetchBridgeHistorique
import com.brivaro.app.data.repositories.fetchBridgeSimulation
import com.brivaro.app.data.repositories.fetchBridgeTransfer
import com.brivaro.app.data.repositories.fetchPassInternet
import com.brivaro.app.data.repositories.guichetStatsRequest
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
    /** The internet passes of the zone shown, by group (Pass Internet page). */
    val passes: Map<String, List<CatalogueItemOm>> = emptyMap(),
    /** The last catalogue service run. */
    val execution: ExecutionOmReponse? = null,
    /** The counter's settings, statistics and the services it sells (Guichet agent page). */
    val guichetConfig: GuichetConfigReponse? = null,
    val guichetStats: GuichetStatsReponse? = null,
    val services: List<ServiceOM> = emptyList(),
) {
    val message: String? get() = erreur
    /** The bridge's transfers, under the name the counter's list reads. */
    val history: List<BridgeTransactionHistorique> get() = historique
}

/** The EvraLin (Orange Money) services: the bridge (simulate the fees, transfer, history), internet passes, the counter. */
class EvraLinService(private val api: ApiClientHolder2, private val catalogue: HttpClientHolder4) : ScreenModel {
    val state = MutableStateFlow(EvraLinBridgeState())

    fun refresh() {
        screenModelScope.launch { chargerHistorique() }
    }

    /** The bridge's last transfers (`refresh`, and the compiled `ScreenModelReloadAction`/`ScreenModelLoadAction`). */
    suspend fun chargerHistorique() = run { state.update { it.copy(historique = fetchBridgeHistorique(api, 20).transactions) } }

    fun simuler(numeroSource: String, numeroDest: String, montant: Long) {
        screenModelScope.launch { run { state.update { it.copy(simulation = api.fetchBridgeSimulation(numeroSource, numeroDest, montant).simulation) } } }
    }

    suspend fun transfer(numeroSource: String, numeroDest: String, montant: Long) = run {
        val tx = api.fetchBridgeTransfer(numeroSource, numeroDest, montant, null).transaction
        state.update { it.copy(derniere = tx, simulation = null, historique = fetchBridgeHistorique(api, 20).transactions) }
    }

    /** Runs the Orange Money catalogue service [code] with [params] (`POST /money/catalogue/execute`), then [surTermine]. */
    suspend fun lancerService(code: String, params: Map<String, String>, surTermine: () -> Unit) {
        run { state.update { it.copy(execution = catalogueExecuteRequest(api, code, params)) } }
        surTermine()
    }

    /** The internet passes sold in [zone] (`GET /money/catalogue/pass-internet`). */
    fun chargerPass(zone: String) {
        screenModelScope.launch { run { state.update { it.copy(passes = fetchPassInternet(api, zone).pass) } } }
    }

    /** The counter's configuration and statistics, and the catalogue it sells from. */
    fun chargerGuichet() {
        screenModelScope.launch { chargerGuichetMaintenant() }
    }

    suspend fun chargerGuichetMaintenant() = run {
        val config = GuichetConfigCall(api)()
        val stats = guichetStatsRequest(api)
        state.update { it.copy(guichetConfig = config, guichetStats = stats, services = FetchMoneyCatalogueCall(catalogue)) }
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
