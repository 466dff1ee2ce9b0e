/*
 * Runs the job screens' calls and keeps their result in one AtisUiState flow. Actions change the
 * state synchronously, then launch the client call in screenModelScope; load and submitJobAction
 * instead run in the caller's coroutine. Every call goes through orFail, which writes failures
 * into the state, so callers only handle success. search remembers its query so relancer can run
 * it again.
 */
package app.atis

import app.atis.api.AtisClient
import app.network.ApiResult
import app.network.ErrorResult
import app.network.SuccessResult
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.atis.OffreAtis
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Emploi (ATIS): searching job offers, applying to one, its simulation test, the market's trends. */
class FlowRunner(private val client: AtisClient) : ScreenModel {
    /**
     * This is the single writer of screen state. Every update copies the previous value, so fields
     * not named in the copy are kept.
     */
    private val state = MutableStateFlow(AtisUiState())
    val uiState: StateFlow<AtisUiState> = state.asStateFlow()

    /**
     * A failure sets loading to false and stores either the server message or a generic network
     * error, then returns null. Success does not clear loading, so any caller that set it must
     * clear it.
     */
    private fun <T> ApiResult<T>.orFail(): T? = when (this) {
        is SuccessResult -> data
        is ErrorResult -> { state.update { it.copy(loading = false, error = message) }; null }
        else -> { state.update { it.copy(loading = false, error = "Erreur réseau.") }; null }
    }

    /** The last search's text, which [relancer] runs again. */
    private var derniereRecherche = ""

    /**
     * The raw query is kept for relancer and trimmed only when sent.
     */
    fun search(query: String) {
        derniereRecherche = query
        // This is set before the launch so the spinner shows at once. Two quick searches each
        // launch, and whichever finishes last owns offers.
        state.update { it.copy(loading = true, error = null) }
        screenModelScope.launch {
            // On failure the previous offers stay in place next to the error.
            client.searchJobs(query.trim()).orFail()?.let { offers -> state.update { it.copy(loading = false, offers = offers) } }
        }
    }

    /** The offers' list's retry: the last search again. */
    fun relancer() = search(derniereRecherche)

    /**
     * This neither sets loading nor clears an earlier error.
     */
    fun loadOffre(id: String) {
        screenModelScope.launch { client.fetchJob(id).orFail()?.let { o -> state.update { it.copy(offre = o) } } }
    }

    /** An offer of the list read by its id, in the caller's coroutine. */
    suspend fun load(id: String) {
        client.fetchJob(id).orFail()?.let { o -> state.update { it.copy(offre = o) } }
    }

    /**
     * Clearing the old confirmation first keeps a previous application's message from showing
     * during this one.
     */
    fun apply(offre: OffreAtis) {
        state.update { it.copy(error = null, message = null) }
        screenModelScope.launch {
            // On failure orFail has already stored the error, so the coroutine just stops.
            val candidature = client.apply(offre.id).orFail() ?: return@launch
            state.update { it.copy(candidature = candidature, message = "Candidature envoyée à ${offre.companyName}.") }
        }
    }

    fun loadAtis(simulationId: String) {
        screenModelScope.launch {
            // Tasks are sorted by order before they are stored, so the screen gets them in
            // sequence whatever the server returns.
            client.fetchSimulation(simulationId).orFail()?.let { s -> state.update { it.copy(simulation = s.copy(tasks = s.tasks.sortedBy { t -> t.order })) } }
        }
    }

    /** Sends one task's answer, then reloads the tasks (the answered one shows as sent). */
    suspend fun submitJobAction(simulationId: String, taskId: String, answer: String) {
        // state.update returns Unit, so this is an early return with no network call.
        if (answer.isBlank()) return state.update { it.copy(error = "Saisissez votre réponse.") }
        state.update { it.copy(error = null) }
        client.submitSimulation(simulationId, taskId, answer.trim()).orFail() ?: return
        // This launches a separate coroutine, so the function returns before the reload completes.
        loadAtis(simulationId)
    }

    fun loadTrends() {
        screenModelScope.launch {
            client.fetchPredictions(10).orFail()?.let { p -> state.update { it.copy(predictions = p) } }
            // This runs after the predictions call even if that call failed, because a null result
            // only skips its let.
            client.fetchSkillsDemand().orFail()?.let { c -> state.update { it.copy(competences = c) } }
        }
    }
}
