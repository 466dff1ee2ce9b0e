package app.presentation

import app.network.ApiException
import app.network.shownMessage
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.repositories.AbonnementActif
import com.brivaro.app.data.repositories.ApiRepository
import com.brivaro.app.data.repositories.PlanAbonnement
import com.brivaro.app.data.repositories.PlanRepository
import com.brivaro.app.data.repositories.PlansCall
import com.brivaro.app.data.repositories.fetchActivePlan
import com.brivaro.app.data.repositories.subscribePlan
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The plans screen: the catalogue, the active plan, the plan chosen ([targetPlan]) whose switch
 * waits for the PIN, a switch in progress ([enabled]) and the error of the last one ([actionLabel]).
 */
data class AbonnementState(
    val plans: List<PlanAbonnement> = emptyList(),
    @JvmField val actif: AbonnementActif? = null,
    val loading: Boolean = true,
    val error: String? = null,
    val targetPlan: PlanAbonnement? = null,
    val enabled: Boolean = false,
    val actionLabel: String? = null,
)

/** Business plans: see them, switch (billed from the wallet, confirmed by PIN), go back to the free plan. */
class AbonnementViewModel(private val api: ApiRepository, private val plans: PlanRepository) : ScreenModel {
    private val state = MutableStateFlow(AbonnementState())
    val stateFlow: StateFlow<AbonnementState> = state

    init {
        screenModelScope.launch {
            try {
                val catalogue = PlansCall(api)()
                val actif = plans.fetchActivePlan()
                state.update { it.copy(plans = catalogue, actif = actif, loading = false) }
            } catch (e: ApiException) {
                state.update { it.copy(loading = false, error = e.message ?: "Impossible de charger les offres") }
            }
        }
    }

    fun essayerPlan(plan: PlanAbonnement) = state.update { it.copy(targetPlan = plan, actionLabel = null) }

    /** A plan tapped in the catalogue, under the name the compiled `SwapActionHandler` (kind 2) calls. */
    fun select(plan: PlanAbonnement) = essayerPlan(plan)

    /** Cancelling the paid plan is a switch to the free one, confirmed like any other. */
    fun resilier() {
        state.value.plans.firstOrNull { it.prixGnf == 0L }?.let(::essayerPlan)
    }

    fun toggleConfiguration() = state.update { it.copy(targetPlan = null, actionLabel = null) }

    fun confirmer(plan: PlanAbonnement, pin: String) {
        state.update { it.copy(enabled = true, actionLabel = null) }
        screenModelScope.launch {
            try {
                val actif = plans.subscribePlan(plan.slug, pin)
                state.update { it.copy(actif = actif, targetPlan = null, enabled = false) }
            } catch (e: ApiException) {
                state.update { it.copy(enabled = false, actionLabel = e.shownMessage ?: "Changement impossible") }
            }
        }
    }
}
