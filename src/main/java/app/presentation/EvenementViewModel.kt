/*
 * Keeps the events screens' state in one flow and fills it from the events API: the list, one
 * event with the events like it, pass purchases, the user's passes and publishing. Most loaders go
 * through a private helper that raises isLoading, runs a suspend call under safeApiCall, and
 * applies the state change it returns only on success, otherwise writing an error message. A
 * purchase reads the event from state, so an event must be loaded first. After a purchase the
 * event is read again, which also reloads the similar events. Publishing runs in the caller's
 * coroutine and reports through isPublishing, not isLoading.
 */
package app.presentation

import app.network.ApiResult
import app.network.ErrorResult
import app.network.SuccessResult
import app.network.safeApiCall
import app.network.ensureSuccess
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.repositories.CancelPassCall
import com.brivaro.app.data.repositories.CreerEvenementDemande
import com.brivaro.app.data.repositories.createEvenement
import com.brivaro.app.data.repositories.Evenement
import com.brivaro.app.data.repositories.EvenementRepository
import com.brivaro.app.data.repositories.EvenementsListCall
import com.brivaro.app.data.repositories.HttpClientProvider
import com.brivaro.app.data.repositories.MesPassesCall
import com.brivaro.app.data.repositories.eventReservation
import com.brivaro.app.data.repositories.fetchEvenement
import com.brivaro.app.data.repositories.similarEvents
import com.brivaro.app.domain.evenement.Pass
import com.brivaro.app.domain.evenement.TypeBillet
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Événements: the list, one event, the passes bought with the PIN, my passes. */
data class EvenementCreerState(
    val evenements: List<Evenement> = emptyList(),
    val evenement: Evenement? = null,
    val passes: List<Pass> = emptyList(),
    val isLoading: Boolean = false,
    val isSubmitting: Boolean = false,
    val isPublishing: Boolean = false,
    val error: String? = null,
    val message: String? = null,
    /** The loading and error of the event's and the list's loaders (`chargerEvenementJob`, `chargerPageJob`). */
    val isLoadingEvenement: Boolean = false,
    val errorEvenement: String? = null,
    /** The list's category filter and search, as the page loader reads them. */
    val filtreType: String? = null,
    val q: String = "",
    /** The events like the one shown (`GET /evenements/{id}/similaires`). */
    val similaires: List<Evenement> = emptyList(),
) {
    /**
     * Another name for error, so screens reading either name see the same message.
     */
    val errorMessage: String? get() = error
}

/** The creation form's name for the events' screen model. */
typealias RequestStep = EvenementViewModel

/** Publishes [demande]; [onSuccess] gets the event once it is stored. */
suspend fun SubmitEvenementDemande(viewModel: EvenementViewModel, demande: CreerEvenementDemande, onSuccess: (Evenement) -> Any?) = viewModel.publier(demande, onSuccess)

class EvenementViewModel(internal val repository: EvenementRepository) : ScreenModel {
    internal val _state = MutableStateFlow(EvenementCreerState())
    val state: StateFlow<EvenementCreerState> = _state.asStateFlow()
    val stateHolder: StateFlow<EvenementCreerState> get() = state
    // A getter, so each read wraps the repository's client in a new provider.
    internal val provider get() = HttpClientProvider(repository.httpClient)

    // The block returns a transform rather than a finished state, so it is applied inside update
    // to the latest state and keeps fields that changed while the call ran.
    private fun load(block: suspend () -> EvenementCreerState.() -> EvenementCreerState) {
        _state.update { it.copy(isLoading = true, error = null) }
        screenModelScope.launch {
            val result = safeApiCall { block() }
            // On failure the data already shown stay; only isLoading and error change.
            _state.update { if (result is SuccessResult) result.data(it).copy(isLoading = false) else it.copy(isLoading = false, error = message(result)) }
        }
    }

    fun loadEvenements(categorie: String? = null, recherche: String? = null, page: Int = 1) = load {
        // Page [page] with 20 per page; the result replaces the list, it isn't appended.
        val evenements = EvenementsListCall(provider, page, 20, categorie, recherche, null)()
        return@load { copy(evenements = evenements) }
    }

    fun loadEvenement(evenementId: String) {
        _state.update { it.copy(isLoading = true, error = null) }
        screenModelScope.launch {
            // This call already returns an ApiResult, so it isn't wrapped in safeApiCall.
            val result = repository.fetchEvenement(evenementId)
            _state.update { if (result is SuccessResult) it.copy(isLoading = false, evenement = result.data) else it.copy(isLoading = false, error = message(result)) }
            // Similar events load only after a successful fetch, in the same coroutine. Their
            // failure sets no error and keeps the previous list.
            if (result is SuccessResult) SearchPostsLoader(evenementId)
        }
    }

    /** Buys [quantite] passes of ticket type [typeBilletId] of the event shown, paid from the wallet with [pin]. */
    fun purchasePass(typeBilletId: String, libelle: String, quantite: Int, pin: String, onSuccess: () -> Unit) {
        // With no event loaded this returns at once: isSubmitting is never raised and onSuccess is
        // never called.
        val evenement = _state.value.evenement ?: return
        _state.update { it.copy(isSubmitting = true, error = null) }
        screenModelScope.launch {
            val result = safeApiCall { eventReservation(provider, evenement.id, typeBilletId, quantite, pin) }
            if (result is SuccessResult) {
                // The new passes go before those already held. With 2 and "VIP" the message reads
                // "2 × VIP".
                _state.update { it.copy(isSubmitting = false, message = "$quantite × $libelle", passes = result.data.passes + it.passes) }
                onSuccess()
                // Reloading sets isLoading again, and a failed reload sets error even though the
                // purchase went through.
                loadEvenement(evenement.id)
            } else {
                _state.update { it.copy(isSubmitting = false, error = message(result)) }
            }
        }
    }

    fun loadPasses() = load {
        val passes = MesPassesCall(provider)()
        return@load { copy(passes = passes) }
    }

    fun cancelPass(passId: String) = load {
        CancelPassCall(provider, passId)
        // After the cancel step the whole list is read again and replaces the old one.
        val passes = MesPassesCall(provider)()
        return@load { copy(passes = passes) }
    }

    /** The events matching the search typed, [recherche]. */
    fun setSearch(recherche: String) = loadEvenements(recherche = recherche.ifBlank { null })

    /** The pass [passId] used at its event's entrance; my passes are read again. */
    suspend fun participer(passId: String) {
        // ensureSuccess gets the body text of the POST's response.
        val result = safeApiCall { provider.httpClient.post("/api/v1/evenements/passes/$passId/utiliser").let { it.ensureSuccess(it.bodyAsText()) } }
        // Success reloads the passes through load. A failure sets only error and raises no loading
        // flag.
        if (result is SuccessResult) loadPasses() else _state.update { it.copy(error = message(result)) }
    }

    /** The events like [ref], loaded after its page (`loadEvenement`, `chargerEvenementJob`). */
    internal suspend fun SearchPostsLoader(ref: String) {
        val result = safeApiCall { similarEvents(provider, ref) }
        if (result is SuccessResult) _state.update { it.copy(similaires = result.data) }
    }

    // A result that isn't an ErrorResult, or has no message, shows the fixed "Erreur réseau."
    // text.
    private fun message(result: ApiResult<*>) = (result as? ErrorResult)?.message ?: "Erreur réseau."

    // Runs in the caller's coroutine. onSuccess is called only on success, after isPublishing is
    // back to false.
    suspend fun publier(demande: CreerEvenementDemande, onSuccess: (Evenement) -> Any?) {
        _state.update { it.copy(isPublishing = true, error = null) }
        val result = repository.createEvenement(demande)
        _state.update { it.copy(isPublishing = false, error = if (result is SuccessResult) null else message(result)) }
        if (result is SuccessResult) onSuccess(result.data)
    }

    /** The form's publish button: the tickets typed in (title, price, quantity) go with the event. */
    fun createEvenement(titre: String, description: String, date: String, lieu: String, categorie: String, prix: String, billets: List<Map<String, Any?>>, onSuccess: () -> Unit) {
        // "prix" and "quantite" must be Numbers, or the cast throws before any coroutine starts.
        // Ids count from 1, so the second ticket is "billet-2".
        val types = billets.mapIndexed { i, b -> TypeBillet("billet-${i + 1}", b["titre"].toString(), (b["prix"] as Number).toLong(), (b["quantite"] as Number).toInt()) }
        // A blank description becomes null, and a blank category gives an empty category list.
        val demande = CreerEvenementDemande(titre, description.ifBlank { null }, prix, date, lieu, "", listOfNotNull(categorie.ifBlank { null }), types)
        // onSuccess gets no event here; it only signals that publishing succeeded.
        screenModelScope.launch { publier(demande) { onSuccess() } }
    }
}
