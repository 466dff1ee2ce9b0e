package app.presentation

import app.network.shownMessage
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.repositories.ApiClient
import com.brivaro.app.data.repositories.FetchSavingsGoalTransactions
import com.brivaro.app.data.repositories.SavingsRepository
import com.brivaro.app.data.repositories.WithdrawGoalCall
import com.brivaro.app.data.repositories.depositSavingsGoal
import com.brivaro.app.data.repositories.savingsGoalWithdrawCall
import com.brivaro.app.data.repositories.creerObjectif
import com.brivaro.app.data.repositories.fetchSavingsGoalsCall
import epargne.ui.FrequencyOption
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The savings goals: list them, create one (with an optional auto-deposit confirmed by PIN). The
 * savings screens name it `EpargneViewModel` too (a typealias beside their Koin module).
 */
class EpargneCreerState(private val api: ApiClient, private val savings: SavingsRepository) : ScreenModel {
    private val state = MutableStateFlow(EpargneDetailState())
    val uiState: StateFlow<EpargneDetailState> = state
    val mutableUiState: MutableStateFlow<EpargneDetailState> get() = state

    fun load() {
        state.update { it.copy(isLoading = true, error = null) }
        screenModelScope.launch {
            val goals = runCatching { api.fetchSavingsGoalsCall() }
            state.update {
                goals.fold(
                    { g -> it.copy(isLoading = false, goals = g) },
                    { e -> it.copy(isLoading = false, error = e.message ?: "Impossible de charger vos objectifs") },
                )
            }
        }
    }

    fun createObjectif(name: String, targetAmount: Long, autoDebitAmount: Long? = null, frequency: FrequencyOption? = null, pin: String? = null) {
        state.update { it.copy(isSubmitting = true, errorMessage = null) }
        screenModelScope.launch {
            val created = runCatching { api.creerObjectif(name, targetAmount, "GNF", autoDebitAmount, frequency?.id, null, pin) }
            state.update {
                created.fold(
                    { g -> it.copy(isSubmitting = false, creationResult = g, goals = it.goals + g) },
                    { e -> it.copy(isSubmitting = false, errorMessage = e.shownMessage ?: "Création impossible") },
                )
            }
        }
    }

    fun resetError() = state.update { it.copy(errorMessage = null) }

    /** The detail's deposit asked: its amount waits for the PIN, without the last action's error. */
    fun openDeposit() = resetError()

    /** Opens [objectif]: its detail is loaded. */
    fun ouvrir(objectif: com.brivaro.app.data.repositories.ObjectifEpargne) = loadObjectif(objectif.id)

    /** The goal's detail: the goal (from the list of goals) and its movements. */
    fun loadObjectif(id: String) {
        state.update { it.copy(isLoading = true, errorMessage = null) }
        screenModelScope.launch {
            val loaded = runCatching { api.fetchSavingsGoalsCall().first { it.id == id } to FetchSavingsGoalTransactions(api, id)() }
            state.update {
                loaded.fold(
                    { (g, m) -> it.copy(isLoading = false, objectif = g, contributions = m) },
                    { e -> it.copy(isLoading = false, errorMessage = e.message ?: "Objectif introuvable") },
                )
            }
        }
    }

    /** A deposit (PIN checked) or a withdrawal of [amount] on the goal, then the detail reloaded. */
    fun deposerOuRetirer(id: String, amount: Long, retrait: Boolean, pin: String) = runAction(id) {
        if (retrait) WithdrawGoalCall(api, id, amount)() else savings.depositSavingsGoal(id, amount, pin)
    }

    /** The goal's action: stops its auto-debit. */
    suspend fun executeObjectifAction(id: String) = runAction(id) { api.savingsGoalWithdrawCall(id) }.join()

    private fun runAction(id: String, call: suspend () -> Any) = screenModelScope.launch {
        state.update { it.copy(isActionInProgress = true, errorMessage = null) }
        val done = runCatching { call() }
        state.update { it.copy(isActionInProgress = false, errorMessage = done.exceptionOrNull()?.let { e -> e.shownMessage ?: "Opération impossible" }) }
        if (done.isSuccess) loadObjectif(id)
    }
}
