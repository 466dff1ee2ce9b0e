package finance

import app.network.shownMessage
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.finance.ActivateActivationCall
import com.brivaro.app.data.finance.Activation
import com.brivaro.app.data.finance.Contribution
import com.brivaro.app.data.finance.PayContributionCall
import com.brivaro.app.data.finance.DashboardFinance
import com.brivaro.app.data.finance.Eligibilite
import com.brivaro.app.data.finance.FetchActivationCall
import com.brivaro.app.data.finance.FetchActivationsCall
import com.brivaro.app.data.finance.FetchDashboardCall
import com.brivaro.app.data.finance.FetchScoreCall
import com.brivaro.app.data.finance.SimulateActivationCall
import com.brivaro.app.data.finance.SimulationActivation
import com.brivaro.app.data.repositories.FinanceApiClient
import com.brivaro.app.data.repositories.fetchEligibilite
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState
import cafe.adriel.voyager.navigator.Navigator
import finance.screens.FinanceDetailScreenImpl

data class FinanceUiState(
    val loading: Boolean = false,
    val dashboard: DashboardFinance? = null,
    val activityScore: Int? = null,
    val eligibilite: Eligibilite? = null,
    val contributions: List<Activation> = emptyList(),
    val selectedActivation: Activation? = null,
    val isSubmitting: Boolean = false,
    val errorMessage: String? = null,
    /** The instalment whose payment waits for the PIN, with its amount. */
    val pendingPayment: Pair<Contribution, Long>? = null,
    val isPaying: Boolean = false,
    val paymentError: String? = null,
    /** The last simulation's result. */
    val activation: SimulationActivation? = null,
    /** The instalment tapped in an activation's list: that activation's id and the instalment's amount. */
    val contributionEnCoursEdition: Pair<String, Long>? = null,
) {
    val isLoading: Boolean get() = loading
    val error: String? get() = errorMessage
    val erreur: String? get() = errorMessage
    /** My financings (the activations), under the name the compiled hub list (glue `IndexedItem` 27) reads. */
    val dossiers: List<Activation> get() = contributions
    /** A payment under way, under the name the schedule rows of the item renderer read: they are then inert. */
    val displayMode: Boolean get() = isPaying
    val message: String? get() = errorMessage
    /** The eligibility that lets the activation form be sent. */
    val selection: Eligibilite? get() = eligibilite?.takeIf { it.eligible }
}

/** Islamic finance: dashboard, activity score and eligibility, the user's activations, applying for one. */
class FinanceViewModel(private val api: FinanceApiClient) : ScreenModel {
    private val mutableState = MutableStateFlow(FinanceUiState())
    val state: StateFlow<FinanceUiState> = mutableState
    val uiState: MutableStateFlow<FinanceUiState> get() = mutableState

    private fun run(block: suspend () -> FinanceUiState.() -> FinanceUiState) {
        mutableState.update { it.copy(loading = true, errorMessage = null) }
        screenModelScope.launch {
            val change = runCatching { block() }
            mutableState.update { s ->
                change.fold({ it(s.copy(loading = false)) }, { e -> s.copy(loading = false, isSubmitting = false, errorMessage = e.message ?: "Erreur de chargement") })
            }
        }
    }

    fun load() = run {
        val dashboard = FetchDashboardCall(api)()
        val score = FetchScoreCall(api)().score
        val eligibilite = api.fetchEligibilite();
        { copy(dashboard = dashboard, activityScore = score, eligibilite = eligibilite) }
    }

    fun loadDashboard() = load()

    fun simulate(type: String, montant: Long, dureeMois: Int) = run {
        val simulation = SimulateActivationCall(api, type, montant, dureeMois)();
        { copy(activation = simulation) }
    }

    fun refresh(statut: String? = null) = run {
        val list = FetchActivationsCall(api, statut)();
        { copy(contributions = list) }
    }

    /** An activation's page (`FinanceDetailScreen`) reads its activation again by id. */
    fun activate(activationId: String) = loadActivation(activationId)

    fun loadActivation(id: String) = run {
        val activation = FetchActivationCall(api, id)();
        { copy(selectedActivation = activation) }
    }

    fun activate(type: String, montant: Long, dureeMois: Int, motif: String?, actifName: String, actifCategory: String, actifValue: String, apport: Int? = null) {
        mutableState.update { it.copy(isSubmitting = true) }
        run {
            val activation = ActivateActivationCall(api, type, montant, dureeMois, motif, actifName, actifCategory, actifValue, apport)();
            { copy(isSubmitting = false, selectedActivation = activation, contributions = listOf(activation) + contributions) }
        }
    }

    /** The activation form's request ([bien] of [categorie], its amount, over [dureeMois]); opens the new activation's detail. */
    fun activate(type: String, montant: MutableState<String>, categorie: MutableState<String>, dureeMois: MutableState<Float>, bien: MutableState<String>, navigator: Navigator) {
        mutableState.update { it.copy(isSubmitting = true) }
        run {
            val activation = ActivateActivationCall(api, type, montant.value.toLong(), dureeMois.value.toInt(), null, bien.value, categorie.value, montant.value, null)()
            navigator.push(FinanceDetailScreenImpl(activation.id));
            { copy(isSubmitting = false, selectedActivation = activation, contributions = listOf(activation) + contributions) }
        }
    }

    /**
     * The activation form's request as the glue launches it (`app.finance.FinanceCoroutine`): sent
     * while [FinanceUiState.isSubmitting]; once made, the activation is selected and listed first and
     * [onDone] runs; a refusal stays in [FinanceUiState.errorMessage].
     */
    suspend fun activer(type: String, montant: Long, dureeMois: Int, motif: String?, actifName: String, actifCategory: String, actifValue: String, apport: Int?, onDone: () -> Unit) {
        mutableState.update { it.copy(isSubmitting = true, errorMessage = null) }
        val made = runCatching { ActivateActivationCall(api, type, montant, dureeMois, motif, actifName, actifCategory, actifValue, apport)() }
        mutableState.update { s ->
            made.fold({ a -> s.copy(isSubmitting = false, selectedActivation = a, contributions = listOf(a) + s.contributions) },
                { e -> s.copy(isSubmitting = false, errorMessage = e.message ?: "Erreur de chargement") })
        }
        if (made.isSuccess) onDone()
    }

    /** The instalment tapped: its payment waits for the PIN. */
    fun choisirEcheance(contribution: Contribution) = mutableState.update { it.copy(pendingPayment = contribution to contribution.montant, paymentError = null) }

    fun dismissEcheancePayment() = mutableState.update { it.copy(pendingPayment = null, paymentError = null) }

    /** Pays the pending instalment with [pin], then reloads its activation. */
    fun payEcheance(pin: String) {
        val contribution = state.value.pendingPayment?.first ?: return
        mutableState.update { it.copy(isPaying = true, paymentError = null) }
        screenModelScope.launch {
            val paid = runCatching { PayContributionCall(api, contribution.id, pin)() }
            mutableState.update { s -> paid.fold({ s.copy(isPaying = false, pendingPayment = null) }, { e -> s.copy(isPaying = false, paymentError = e.shownMessage ?: "Paiement impossible") }) }
            if (paid.isSuccess) loadActivation(contribution.activationId)
        }
    }
}
