/*
 * Keeps the SOS screens in one SosSignalerState flow that starts at Loading and is replaced whole
 * by each action. Resolving alerts, removing contacts and unblocking run their request and then
 * always reload alerts and contacts together into ListReady, carrying an error text as its
 * message; raising an alert reloads only on success, with a count of contacts notified. Reporting
 * instead moves through Submitting to Success or Error without a reload. The suspend actions run
 * in the caller's coroutine, while annulerAlerte, supprimerContact and debloquerUtilisateur launch
 * them on the screen model's scope.
 */
package app.presentation

import app.network.ApiException
import app.network.ErrorResult
import app.network.JsonCodec
import app.network.SuccessResult
import app.network.ensureSuccess
import app.network.safeApiCall
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.repositories.AlerteUrgence
import com.brivaro.app.data.repositories.AlertesUrgenceRequest
import com.brivaro.app.data.repositories.ContactUrgence
import com.brivaro.app.data.repositories.HttpClientHolder
import com.brivaro.app.data.repositories.SosRepository
import com.brivaro.app.data.repositories.UtilisateurBloque
import com.brivaro.app.data.repositories.fetchSosContacts
import com.brivaro.app.data.repositories.resoudreAlerteSos
import com.brivaro.app.data.repositories.sosContactRemovalCall
import io.ktor.client.request.delete
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** What the SOS screens show: loading, an error, the alerts and contacts, a report being sent. */
sealed class SosSignalerState {
    /**
     * Defaults for every state: only ListReady overrides alerts, contacts and message, and no
     * state here overrides blockedUsers, so it reads empty in each.
     */
    open val alerts: List<AlerteUrgence> get() = emptyList()
    open val contacts: List<ContactUrgence> get() = emptyList()
    open val blockedUsers: List<UtilisateurBloque> get() = emptyList()
    open val message: String? get() = null

    data object Loading : SosSignalerState()
    data class Error(val title: String) : SosSignalerState()
    data object Success : SosSignalerState()
    /**
     * The only state that carries data; message shows the outcome of the last action above the
     * list.
     */
    data class ListReady(
        override val alerts: List<AlerteUrgence>,
        override val contacts: List<ContactUrgence>,
        override val message: String? = null,
    ) : SosSignalerState()
    data object FormReady : SosSignalerState()
    data object Submitting : SosSignalerState()
}

/** SOS: my alerts (raise, resolve) and my emergency contacts (list, remove). */
class SosService(private val repository: SosRepository) : ScreenModel {
    /**
     * Stays Loading until chargerDonnees or another action first sets a value.
     */
    private val _state = MutableStateFlow<SosSignalerState>(SosSignalerState.Loading)
    val state: StateFlow<SosSignalerState> = _state.asStateFlow()

    fun chargerDonnees() {
        screenModelScope.launch { reload(null) }
    }

    /**
     * Alerts and contacts are read in one safeApiCall, so both must succeed; any other result
     * swaps the whole state for Error and the listing is gone.
     */
    private suspend fun reload(message: String?) {
        val result = safeApiCall {
            SosSignalerState.ListReady(AlertesUrgenceRequest(repository)().alertes, fetchSosContacts(repository).contacts, message)
        }
        _state.value = when (result) {
            is SuccessResult -> result.data
            is ErrorResult -> SosSignalerState.Error(result.message)
            else -> SosSignalerState.Error("Erreur réseau.")
        }
    }

    /** Raises an alert (POST /api/v1/sos/alerte); the server sends it to every listed contact. */
    suspend fun declencherAlerte(type: String, latitude: Double?, longitude: Double?, adresse: String?) {
        val result = safeApiCall {
            val response = repository.httpClient.post("/api/v1/sos/alerte") {
                setBody(buildMap {
                    put("type", type)
                    // Coordinates go as text, so 9.5 becomes "9.5"; null fields are left out of
                    // the body.
                    latitude?.let { put("latitude", it.toString()) }
                    longitude?.let { put("longitude", it.toString()) }
                    adresse?.let { put("adresse", it) }
                })
            }
            val body = response.bodyAsText()
            // The status is checked against the raw body before decoding, so a refused request
            // fails here rather than in the parser.
            response.ensureSuccess(body)
            try {
                JsonCodec.json.decodeFromJsonElement(AlerteUrgence.serializer(), JsonCodec.normalize(JsonCodec.parse(body), true))
            } catch (e: Exception) {
                // A body that does not decode is wrapped in ApiException, so it leaves the block
                // as that type.
                throw ApiException(e)
            }
        }
        // On success the reload carries the count, so three notified contacts give "Alerte envoyée
        // à 3 contact(s)."; any other result sets Error with no reload.
        when (result) {
            is SuccessResult -> reload("Alerte envoyée à ${result.data.contactsNotifies.size} contact(s).")
            is ErrorResult -> _state.value = SosSignalerState.Error(result.message)
            else -> _state.value = SosSignalerState.Error("Erreur réseau.")
        }
    }

    suspend fun resolveAlerte(id: String, statut: String) {
        val result = safeApiCall { resoudreAlerteSos(HttpClientHolder(repository.httpClient), id, statut) }
        // Reloads in every case; only an ErrorResult's text is kept as the list message, other
        // failures give none, and a failed reload still ends in Error.
        reload((result as? ErrorResult)?.message)
    }

    suspend fun deleteContact(id: String) {
        val result = safeApiCall { HttpClientHolder(repository.httpClient).sosContactRemovalCall(id) }
        reload((result as? ErrorResult)?.message)
    }

    /** Lifts the block of the user [bloqueId] (DELETE /api/v1/sos/bloques/{id}). */
    suspend fun unblockUser(bloqueId: String) {
        // ensureSuccess is given the body text; blocked users are not part of the reload, so
        // ListReady does not list them afterwards.
        val result = safeApiCall { repository.httpClient.delete("/api/v1/sos/bloques/$bloqueId").let { it.ensureSuccess(it.bodyAsText()) } }
        reload((result as? ErrorResult)?.message)
    }

    /** Reports [cibleType] to the moderation (POST /api/v1/signalements); the report is kept "ouvert". */
    suspend fun signaler(cibleType: String, raison: String, cibleId: String?, commentaire: String?) {
        // Submitting replaces any listing before the request is sent.
        _state.value = SosSignalerState.Submitting
        val result = safeApiCall {
            val response = repository.httpClient.post("/api/v1/signalements") {
                setBody(buildMap {
                    put("cible_type", cibleType)
                    put("raison", raison)
                    cibleId?.let { put("cible_id", it) }
                    commentaire?.let { put("description", it) }
                })
            }
            response.ensureSuccess(response.bodyAsText())
        }
        // No reload follows; SosServiceAction reads this state right after and runs its callback
        // only on Success.
        _state.value = when (result) {
            is SuccessResult -> SosSignalerState.Success
            is ErrorResult -> SosSignalerState.Error(result.message)
            else -> SosSignalerState.Error("Erreur réseau.")
        }
    }

    fun annulerAlerte(alerte: AlerteUrgence) {
        // Cancelling is a resolve with the status "annulee".
        screenModelScope.launch { resolveAlerte(alerte.id, "annulee") }
    }

    /**
     * These wrappers launch on screenModelScope, so callers outside a coroutine can start the
     * suspend actions.
     */
    fun supprimerContact(contact: ContactUrgence) {
        screenModelScope.launch { deleteContact(contact.id) }
    }

    fun debloquerUtilisateur(bloque: UtilisateurBloque) {
        screenModelScope.launch { unblockUser(bloque.bloqueId) }
    }
}
