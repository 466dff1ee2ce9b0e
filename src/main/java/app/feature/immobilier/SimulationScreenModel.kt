package app.feature.immobilier

import app.immobilier.remote.ImmobilierRepository
import app.network.ApiResult
import app.result.valueOrNull
import com.brivaro.app.data.immobilier.CorpsSimulationCashflow
import com.brivaro.app.domain.immobilier.lireDecimalSaisi
import com.brivaro.app.data.immobilier.CorpsSimulationCredit
import com.brivaro.app.data.immobilier.CorpsSimulationRoi
import com.brivaro.app.data.immobilier.SimulationCashflow
import com.brivaro.app.data.immobilier.SimulationROI
import com.brivaro.app.data.repositories.SimulationCredit
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SimulationScreenModel(
    val repository: ImmobilierRepository,
) : ScreenModel {

    internal val state = MutableStateFlow(SimulationState(null, null, null, false, null))
    val stateFlow = state.asStateFlow()

    fun setError(message: String?) {
        state.update { it.copy(error = message) }
    }

    /** Applique [transform] à l’état, sauf si un calcul est déjà en cours. */
    fun launchAction(transform: suspend (SimulationState) -> SimulationState) {
        // Returns silently while loading is true; the call is dropped, not queued.
        if (state.value.loading) return
        state.update { it.copy(loading = true) }
        screenModelScope.launch {
            // Reads state when the coroutine starts and overwrites it with the result, so updates
            // made during transform, such as setError, are lost.
            try {
                state.value = transform(state.value).copy(loading = false)
            } finally {
                state.update { it.copy(loading = false) }
            }
        }
    }

    /**
     * Lance la simulation [mode] sur les champs saisis, dans l'ordre de leur formulaire : crédit
     * (prix, apport, taux %, durée en mois, assurance) ou rentabilité et trésorerie (prix, loyer, charges, taxe,
     * vacance %, hausse %, durée en années, puis la mensualité de crédit de la trésorerie). Une saisie invalide
     * donne le message d'erreur, sans appel.
     */
    fun simuler(mode: String, saisies: List<String>) {
        val n = saisies.map(::lireDecimalSaisi)
        val prix = n[0]
        when {
            prix == null || prix <= 0.0 -> setError("Indiquez le prix du bien.")
            mode == MODE_CREDIT -> when {
                (n[1] ?: 0.0) >= prix -> setError("L'apport doit être inférieur au prix du bien.")
                n[2] == null || n[2]!! !in 0.0..100.0 -> setError("Le taux annuel doit être compris entre 0 et 100 %.")
                n[3] == null || n[3]!!.toInt() !in 1..600 -> setError("La durée doit être comprise entre 1 et 600 mois.")
                else -> {
                    val corps = CorpsSimulationCredit(prix.toLong(), n[2]!!, n[3]!!.toInt(), (n[1] ?: 0.0).toLong(), (n[4] ?: 0.0).toLong())
                    launchAction(SimulationCreditLoader(this, corps)::invoke)
                }
            }
            n[1] == null || n[1]!! <= 0.0 -> setError("Indiquez le loyer mensuel.")
            mode == MODE_CASHFLOW -> {
                val corps = CorpsSimulationCashflow(prix.toLong(), n[1]!!.toLong(), (n[2] ?: 0.0).toLong(), (n[7] ?: 0.0).toLong(),
                    (n[3] ?: 0.0).toLong(), (n[4] ?: 5.0) / 100, n[6]?.toInt() ?: 10)
                launchAction { CashflowSimulationFetch(this, it, corps) }
            }
            else -> {
                val corps = CorpsSimulationRoi(prix.toLong(), n[1]!!.toLong(), (n[2] ?: 0.0).toLong(), (n[3] ?: 0.0).toLong(),
                    (n[4] ?: 5.0) / 100, (n[5] ?: 3.0) / 100, n[6]?.toInt() ?: 10)
                launchAction(SimulationRoiLoader(this, corps)::invoke)
            }
        }
    }

    /** The credit tab's fields, in its form's order. */
    fun calculCredit(prix: String, apport: String, taux: String, duree: String, assurance: String) =
        simuler(MODE_CREDIT, listOf(prix, apport, taux, duree, assurance))

    /** The yield ([MODE_ROI]) or cash-flow ([MODE_CASHFLOW]) tab's fields, in the order both tabs pass them. */
    fun calculTresorerie(mode: String, prix: String, loyer: String, vacance: String, duree: String, hausse: String,
                         charges: String, mensualite: String, taxe: String) =
        simuler(mode, listOf(prix, loyer, charges, taxe, vacance, hausse, duree, mensualite))

    companion object {
        const val MODE_CREDIT = "credit"
        const val MODE_ROI = "roi"
        const val MODE_CASHFLOW = "cashflow"
    }
}

/** The simulator's screen model under the name the screen asks Koin for. */
typealias SimulateurImmoViewModel = SimulationScreenModel

/** The last result of each simulation, and the message of the last refusal. */
data class SimulationState(
    val credit: SimulationCredit?,
    val roi: SimulationROI?,
    val cashflow: SimulationCashflow?,
    val loading: Boolean,
    val error: String?,
)

internal fun <T> ApiResult<T>.unwrap(): T? = valueOrNull
internal fun <T> dataOrNull(result: ApiResult<T>): T? = result.valueOrNull
internal fun errorMessage(result: ApiResult<*>): String? = app.math.messageOf(result)
