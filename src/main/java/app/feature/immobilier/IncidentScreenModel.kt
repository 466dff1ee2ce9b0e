/*
 * Holds the incidents screen's state and runs its requests on the screen model scope: loading
 * leases and incidents, reporting, status changes, provider assignment and provider rating. Each
 * request writes its outcome into uiState, which the UI reads through the read-only state. Status
 * changes and assignments go through appliquer, which swaps in the incident the server sends back
 * instead of reloading the list. Reporting reloads everything through charger.
 */
package app.feature.immobilier

import app.immobilier.remote.ApiHttpClient
import app.immobilier.remote.ImmobilierHttpClient
import app.immobilier.remote.ListProvidersCall
import app.immobilier.remote.PostAvisPrestataireRequest
import app.immobilier.remote.ReportIncidentCall
import app.immobilier.remote.assignPrestataireIncident
import app.immobilier.remote.incidentStatus
import app.immobilier.remote.listIncidents
import app.immobilier.remote.mesBaux
import app.network.SuccessResult
import app.network.safeApiCall
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.immobilier.CorpsAvisPrestataire
import com.brivaro.app.data.immobilier.CorpsSignalementIncident
import cafe.adriel.voyager.core.model.ScreenModel
import com.brivaro.app.data.immobilier.IncidentLocation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class IncidentScreenModel(
    val repository: ImmobilierHttpClient,
) : ScreenModel {
    /**
     * The seven arguments are positional, so their order must match IncidentsUiState's
     * constructor.
     */
    val uiState = MutableStateFlow(
        IncidentsUiState(emptyList(), emptyList(), emptyList(), true, false, null, null),
    )
    val state: StateFlow<IncidentsUiState> = uiState.asStateFlow()

    /**
     * Replaces the row whose incident id equals location.id and leaves the others as they are. If
     * no row matches, the list stays the same, but submitting is still cleared and message is
     * still set.
     */
    fun setLocation(location: IncidentLocation, message: String?) {
        uiState.update { s ->
            s.copy(
                incidents = s.incidents.map { item ->
                    if (item.incident.id == location.id) {
                        item.copy(incident = location)
                    } else {
                        item
                    }
                },
                submitting = false,
                message = message,
            )
        }
    }

    /** Loads my leases and their incidents. */
    fun load() {
        screenModelScope.launch { charger() }
    }

    private suspend fun charger() {
        // Sets isLoading before either request and clears it in the same update that stores both
        // lists. Leases are fetched first, then incidents, one after the other.
        uiState.update { it.copy(isLoading = true) }
        val baux = safeApiCall { repository.mesBaux() }
        val result = repository.listIncidents()
        uiState.update {
            // If both calls fail, the lease error is shown instead of the incident error.
            it.copy(baux = dataOrNull(baux).orEmpty(), incidents = dataOrNull(result).orEmpty(), isLoading = false, errorMessage = errorMessage(baux) ?: errorMessage(result))
        }
    }

    /** Reports an incident on [bailId], then reloads the list. */
    fun signalerIncident(bailId: String, description: String) {
        screenModelScope.launch {
            uiState.update { it.copy(submitting = true, message = null, errorMessage = null) }
            // Reports sent from here use the kind "autre" and only the typed description.
            val result = safeApiCall { ReportIncidentCall(repository).reportIncident(bailId, CorpsSignalementIncident("autre", description = description)) }
            uiState.update {
                it.copy(submitting = false, errorMessage = errorMessage(result), message = if (result is SuccessResult) "Incident signalé : le bailleur et les locataires le voient." else null)
            }
            // The reload runs in the same coroutine, after the confirmation is stored.
            if (result is SuccessResult) charger()
        }
    }

    /** The landlord opens [item] to handle it: the providers it may be assigned to are loaded. */
    fun ouvrirFil(item: IncidentItem) {
        screenModelScope.launch {
            // All three arguments are null. The result replaces prestataires, and message is
            // cleared so an older confirmation does not stay on screen.
            val result = safeApiCall { ListProvidersCall(repository).listProviders(null, null, null) }
            uiState.update { it.copy(prestataires = dataOrNull(result).orEmpty(), message = null, errorMessage = errorMessage(result)) }
        }
    }

    /** The landlord moves [item] to [statut]. */
    fun changerStatut(item: IncidentItem, statut: String) = envoyer { repository.incidentStatus(item.incident.id, statut) }

    /** The landlord assigns [item] to a provider, which puts it in progress. */
    fun assigner(item: IncidentItem, prestataireId: String) = envoyer { repository.assignPrestataireIncident(item.incident.id, prestataireId) }

    private fun envoyer(call: suspend () -> IncidentLocation) {
        screenModelScope.launch { appliquer(call) }
    }

    /** Runs [call]: sending meanwhile, the incident the server sends back replaces its row, or the refusal is shown. */
    internal suspend fun appliquer(call: suspend () -> IncidentLocation) {
        uiState.update { it.copy(submitting = true, message = null, errorMessage = null) }
        val result = safeApiCall { call() }
        // On success, setLocation clears submitting and shows the confirmation. On failure, only
        // the error is shown and the list is left as it was.
        if (result is SuccessResult) setLocation(result.data, "Incident mis à jour.") else uiState.update { it.copy(submitting = false, errorMessage = errorMessage(result)) }
    }

    /** Rates, from 1 to 5, the provider who handled [item]. */
    fun evaluer(item: IncidentItem, note: Int) {
        // With no assigned provider there is nothing to rate, so nothing is sent and the state is
        // not touched.
        val prestataire = item.incident.prestataireId ?: return
        screenModelScope.launch {
            // The review goes through a client built from the repository's own client. A rating
            // never sets the submitting flag.
            val result = safeApiCall { PostAvisPrestataireRequest(ApiHttpClient(repository.client), prestataire, CorpsAvisPrestataire(note)).execute() }
            uiState.update { it.copy(errorMessage = errorMessage(result), message = if (result is SuccessResult) "Merci : votre note est enregistrée." else null) }
        }
    }
}

/**
 * Moves the incident [incidentId] to [statut], the key picked in the landlord's status list (glue
 * `app.ui.lambda.ScreenActionLambda` 11), as [IncidentScreenModel.changerStatut] does.
 */
class IncidentResolveJob(
    private val screenModel: IncidentScreenModel,
    private val incidentId: String,
    private val statut: String,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Calls appliquer directly instead of launching it, so the caller's coroutine waits until the
     * new status is applied or the error is shown.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        screenModel.appliquer { screenModel.repository.incidentStatus(incidentId, statut) }
}
