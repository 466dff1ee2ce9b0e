package app.feature.immobilier

import app.immobilier.remote.ImmobilierRepository
import app.immobilier.screens.DecisionEnAttente
import app.network.SuccessResult
import app.result.errorMessage
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.immobilier.CandidatureRecue
import com.brivaro.app.domain.immobilier.candidatureDecidable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The applications received, each with its current status; the list comes whole ([hasNext] stays false). */
data class CandidaturesState(
    val candidatures: List<DecisionEnAttente> = emptyList(),
    val isLoading: Boolean = true,
    val isLoadingMore: Boolean = false,
    val hasNext: Boolean = false,
    val erreur: String? = null,
    /** The application opened in the list (tapped again, it closes). */
    val selectedCandidatureId: String? = null,
    /** The applications already read in full, by id. */
    val candidatureDetails: Map<String, CandidatureRecue> = emptyMap(),
    /** The application whose decision is being sent (glue evralin `ScreenActionLambda` 21 sends none meanwhile). */
    val pendingRequest: String? = null,
) {
    /** The applications still waiting for my answer. */
    val nouvellesCandidatures: Int get() = candidatures.count { candidatureDecidable(it.candidature) }
}

/** The model under the name the received applications' screen and glue read. */
typealias CandidaturesRecuesViewModel = CandidaturesParams

/** The applications received on one listing, or on all mine, best score first; accept or refuse one. */
class CandidaturesParams(val repository: ImmobilierRepository) : ScreenModel {
    val state = MutableStateFlow(CandidaturesState())
    val stateFlow = state.asStateFlow()

    fun load(bienId: String?) {
        screenModelScope.launch {
            val result = if (bienId != null) repository.candidaturesBien(bienId) else repository.candidaturesRecues()
            state.update {
                it.copy(
                    candidatures = (result as? SuccessResult)?.data?.map { c -> DecisionEnAttente(c, c.statut) } ?: it.candidatures,
                    isLoading = false,
                    erreur = result.errorMessage,
                )
            }
        }
    }

    fun loadMore(bienId: String?) = load(bienId)

    /** Sends the decision [statut] on application [id]; once it is taken, reloads the list (a failure's message stays). */
    fun updateStatut(id: String, statut: String, bienId: String?) {
        state.update { it.copy(pendingRequest = id) }
        screenModelScope.launch {
            val result = repository.deciderCandidature(id, statut)
            state.update { it.copy(erreur = result.errorMessage, pendingRequest = null) }
            if (result is SuccessResult) load(bienId)
        }
    }
}

/** The received applications' load as the coroutine body the screen launches; [suite]: the next page. */
class CandidaturesLoadEffect(
    private val viewModel: CandidaturesParams,
    private val bienId: String?,
    private val suite: Boolean,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        if (suite) viewModel.loadMore(bienId) else viewModel.load(bienId)
    }
}

/** Reads application [candidatureId] in full (`GET /immobilier/candidatures/{id}`) into the details. */
class CandidaturesFetch(
    private val viewModel: CandidaturesParams,
    private val candidatureId: String,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val result = viewModel.repository.candidature(candidatureId)
        viewModel.state.update {
            if (result is SuccessResult) it.copy(candidatureDetails = it.candidatureDetails + (candidatureId to result.data))
            else it.copy(erreur = result.errorMessage)
        }
    }
}
