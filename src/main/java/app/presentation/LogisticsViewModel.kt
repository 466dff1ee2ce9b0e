/*
 * Holds the logistics screens' state in one immutable LogisticsUiState, published through a
 * StateFlow. Each action runs as a coroutine in the screen model's scope and wraps its network
 * call in safeApiCall. The action then folds the ApiResult into the state with orElse, which keeps
 * the previous value on failure, and message, which turns a failure into display text. Busy flags
 * are raised before a call and cleared in the same update that writes its result. Some actions
 * chain: cancelling a parcel reloads its detail, and a carrier request reloads the expeditions.
 */
package app.presentation

import app.mapping.JwtDecoder
import app.network.ApiResult
import app.network.ErrorResult
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.NetworkError
import app.network.SuccessResult
import app.network.safeApiCall
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.core.auth.AuthManager
import com.brivaro.app.data.repositories.ColisApi
import com.brivaro.app.data.repositories.ColisLogistics
import com.brivaro.app.data.repositories.ColisLogistiqueRequest
import com.brivaro.app.data.repositories.ColisStatusUpdateRequest
import com.brivaro.app.data.repositories.ColisTrackingEntry
import com.brivaro.app.data.repositories.ExpeditionLogistics
import com.brivaro.app.data.repositories.HttpClientHolder
import com.brivaro.app.data.repositories.HttpClientHolder2
import com.brivaro.app.data.repositories.LogisticsRepository
import com.brivaro.app.data.repositories.createColisCall
import com.brivaro.app.data.repositories.fetchColisCall
import com.brivaro.app.data.repositories.fetchColisTracking
import com.brivaro.app.data.repositories.fetchExpeditions
import com.brivaro.app.data.repositories.inscrireAgent
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Parcel logistics: expeditions, the parcel being sent, a parcel's detail and tracking, search. */
data class LogisticsUiState(
    val expeditions: List<ExpeditionLogistics> = emptyList(),
    val isLoading: Boolean = false,
    val isLoadingExpeditions: Boolean = false,
    val isSubmitting: Boolean = false,
    val error: String? = null,
    val createdColis: ColisLogistics? = null,
    val colis: ColisLogistics? = null,
    val trackingEntries: List<ColisTrackingEntry> = emptyList(),
    val results: List<ColisLogistics> = emptyList(),
    val otpMessage: String? = null,
) {
    /**
     * These aliases read existing fields under other names and hold no state of their own.
     */
    val loading: Boolean get() = isLoading
    val errorMessage: String? get() = error
    /** The agent form's button shows its progress while this holds. */
    val canSubmit: Boolean get() = isSubmitting

    /** The expeditions as the glue `app.ui.lambda.ScreenActionLambda` 22 lists them. */
    val elements: List<ExpeditionLogistics> get() = expeditions

    /** An open expedition can still take a parcel. */
    val hasActiveExpedition: Boolean get() = expeditions.any { it.statut == "ouverte" }
}

/**
 * holder serves the parcel listing used by confirmDelivery and search. holder2 serves the writes:
 * status changes, agent sign-up and the carrier request. authManager is read only for the user's
 * id.
 */
class LogisticsViewModel(
    private val repository: LogisticsRepository,
    private val colisApi: ColisApi,
    private val holder: HttpClientHolder,
    private val holder2: HttpClientHolder2,
    private val authManager: AuthManager,
) : ScreenModel {
    /**
     * state is the writable flow, and uiState exposes that same flow read-only.
     */
    val state = MutableStateFlow(LogisticsUiState())
    val uiState: StateFlow<LogisticsUiState> = state.asStateFlow()

    /** The travellers' expeditions a parcel can join. */
    fun loadExpeditions() {
        screenModelScope.launch {
            // The old error is cleared first, so a retry does not keep showing a stale message
            // while it runs.
            state.update { it.copy(isLoading = true, isLoadingExpeditions = true, error = null) }
            val result = safeApiCall { fetchExpeditions(repository, null, null, null, null) }
            // On failure the previous list stays and the error text is set. On success error
            // becomes null, because message() returns null for a success.
            state.update { it.copy(isLoading = false, isLoadingExpeditions = false, expeditions = result.orElse(it.expeditions), error = result.message()) }
        }
    }

    /** [loadExpeditions] under the name the compiled reload lambda (`CloseScreenLambda`) calls. */
    fun reload() = loadExpeditions()

    /** The expeditions the signed-in user published as a traveller. */
    fun loadMyExpeditions() {
        // The user id is read from the access token's sub claim before launching. With no token,
        // me is null.
        val me = authManager.readAccessToken()?.let { JwtDecoder.getClaim(it, "sub") }
        screenModelScope.launch {
            state.update { it.copy(isLoading = true, error = null) }
            // The filter runs on the client over the full list. With me null, only expeditions
            // whose voyageurId equals null pass.
            val result = safeApiCall { fetchExpeditions(repository, null, null, null, null).filter { it.voyageurId == me } }
            // Unlike loadExpeditions, isLoadingExpeditions is neither raised nor cleared here.
            state.update { it.copy(isLoading = false, expeditions = result.orElse(it.expeditions), error = result.message()) }
        }
    }

    /** Declares a parcel in [expeditionId]; its price comes back from the corridor's tariff. */
    fun declarePackage(
        expeditionId: String?,
        destinataireName: String,
        valeurDeclaree: String,
        expAdresseRelais: String,
        expCodePostal: String,
        expVille: String,
        poidsKg: Double,
        expediteurNom: String,
        exptTelephone: String,
        destinataireTelephone: String,
    ) {
        // The expedition must already be in the loaded list. An unknown or null id returns at
        // once, with no state change.
        val expedition = state.value.expeditions.firstOrNull { it.id == expeditionId } ?: return
        screenModelScope.launch {
            state.update { it.copy(isLoading = true, isSubmitting = true, error = null) }
            val result = safeApiCall {
                // The sender's city is the expedition's villeDepart. Relay address and postal code
                // are joined and trimmed, so "Gare" and "75001" give "Gare 75001". A declared
                // value such as "12,5" fails toLongOrNull and goes as null.
                repository.createColisCall(
                    expedition.id, expediteurNom, exptTelephone, expedition.villeDepart, destinataireName, destinataireTelephone,
                    expVille, poidsKg, "$expAdresseRelais $expCodePostal".trim(), valeurDeclaree.toLongOrNull(), "expediteur", null,
                )
            }
            // On failure createdColis keeps whatever it held before.
            state.update { it.copy(isLoading = false, isSubmitting = false, createdColis = result.orElse(it.createdColis), error = result.message()) }
        }
    }

    /**
     * Declares a parcel in [expedition] from the send form's fields as typed (the weight too): the sender
     * pays, from the expedition's city; the parcel created or the refusal is in the state.
     */
    fun createColis(
        expedition: ExpeditionLogistics?, expediteurNom: String, expediteurTelephone: String, destinataireNom: String,
        destinataireTelephone: String, destinataireVille: String, poids: String, description: String,
    ) {
        expedition ?: return
        // A weight that does not parse, such as "2,5", returns silently. "2.5 " trims and parses
        // to 2.5.
        val poidsKg = poids.trim().toDoubleOrNull() ?: return
        screenModelScope.launch {
            state.update { it.copy(isSubmitting = true, error = null) }
            val result = safeApiCall {
                // Text fields are trimmed, and a blank description becomes null. The tenth
                // argument, which declarePackage fills from valeurDeclaree, is null here.
                repository.createColisCall(
                    expedition.id, expediteurNom.trim(), expediteurTelephone.trim(), expedition.villeDepart, destinataireNom.trim(),
                    destinataireTelephone.trim(), destinataireVille.trim(), poidsKg, description.trim().ifEmpty { null }, null, "expediteur", null,
                )
            }
            // Only isSubmitting is toggled here; isLoading stays as it was.
            state.update { it.copy(isSubmitting = false, createdColis = result.orElse(it.createdColis), error = result.message()) }
        }
    }

    /** A parcel with its tracking history. */
    fun loadColisDetail(colisId: String) {
        screenModelScope.launch {
            state.update { it.copy(isLoading = true, error = null) }
            // The parcel and its tracking are fetched one after the other. Each keeps its old
            // value if its own call fails.
            val colis = safeApiCall { repository.fetchColisCall(colisId) }
            val tracking = safeApiCall { colisApi.fetchColisTracking(colisId) }
            state.update {
                // The parcel's error takes precedence. A tracking error shows only when the parcel
                // itself loaded.
                it.copy(isLoading = false, colis = colis.orElse(it.colis), trackingEntries = tracking.orElse(it.trackingEntries), error = colis.message() ?: tracking.message())
            }
        }
    }

    /** Cancels a parcel, then reloads it. */
    fun annulerColis(colisId: String) {
        screenModelScope.launch {
            val result = safeApiCall { ColisStatusUpdateRequest(holder2, colisId, "", "Annulé par l'expéditeur", "").send() }
            // Success re-reads the parcel through loadColisDetail, which refreshes tracking too.
            // Failure only sets error; no loading flag was raised for this call.
            if (result is SuccessResult) loadColisDetail(colisId) else state.update { it.copy(error = result.message()) }
        }
    }

    /** Confirms the hand-over of the parcel [codeColis] with the recipient's SMS code: it becomes livre. */
    fun confirmDelivery(codeColis: String, otp: String) {
        screenModelScope.launch {
            // This flow reports through otpMessage rather than error, so that field is the one
            // cleared.
            state.update { it.copy(isLoading = true, otpMessage = null) }
            val result = safeApiCall {
                // The parcel is looked up by code among the listed parcels, trimmed and
                // case-insensitive. No match returns null from the block, which is the case the
                // update below tests as a success with null data.
                val colis = ColisLogistiqueRequest(holder)().firstOrNull { it.codeColis.equals(codeColis.trim(), ignoreCase = true) }
                    ?: return@safeApiCall null
                // The PATCH carries the target status and the trimmed code.
                val response = holder2.httpClient.patch("/api/v1/logistics/colis/${colis.id}/statut") { setBody(mapOf("statut" to "livre", "code_otp" to otp.trim())) }
                val text = response.bodyAsText()
                // The body is read once, checked by ensureSuccess, then decoded from the same
                // text.
                response.ensureSuccess(text)
                JsonCodec.json.decodeFromJsonElement(ColisLogistics.serializer(), JsonCodec.unwrap(JsonCodec.parse(text), true))
            }
            state.update {
                // An updated parcel replaces colis; otherwise the old one stays. otpMessage gets
                // the not-found text for a null success, the error text on failure, and null
                // otherwise.
                it.copy(isLoading = false, colis = result.orElse(null) ?: it.colis,
                    otpMessage = if (result is SuccessResult && result.data == null) "Aucun colis $codeColis parmi vos colis." else result.message())
            }
        }
    }

    /** The user's parcels whose code or a phone number matches [query]. */
    fun search(query: String) {
        val q = query.trim()
        screenModelScope.launch {
            state.update { it.copy(isLoading = true, error = null) }
            val result = safeApiCall {
                // Matching runs on the client over the whole listing: an exact case-insensitive
                // code, or a phone containing q. The isNotEmpty guard keeps a blank query from
                // matching every phone.
                ColisLogistiqueRequest(holder)().filter { c ->
                    c.codeColis.equals(q, ignoreCase = true) || listOf(c.expediteurTelephone, c.destinataireTelephone).any { q.isNotEmpty() && it.contains(q) }
                }
            }
            // Unlike the other lists, results is emptied on failure instead of kept.
            state.update { it.copy(isLoading = false, results = result.orElse(emptyList()), error = result.message()) }
        }
    }

    /** Registers the user as a relay agent of [ville]. */
    fun registerAsAgent(nom: String, telephone: String, ville: String) {
        screenModelScope.launch {
            state.update { it.copy(isSubmitting = true, error = null) }
            // The city is passed twice, and the role is fixed to relais.
            val result = safeApiCall { holder2.inscrireAgent(nom, telephone, ville, ville, "relais") }
            // Success only clears the error; nothing from the reply is stored.
            state.update { it.copy(isSubmitting = false, error = result.message()) }
        }
    }

    /** Asks the carrier [transporteurId] to take the expedition [expeditionId]; the expeditions are read again. */
    fun demanderTransporteur(expeditionId: String, transporteurId: String) {
        screenModelScope.launch {
            val result = safeApiCall {
                // The body names the carrier. The reply is only checked, not decoded.
                val response = holder2.httpClient.post("/api/v1/logistics/expeditions/$expeditionId/transporteur") { setBody(mapOf("transporteur_id" to transporteurId)) }
                response.ensureSuccess(response.bodyAsText())
            }
            // Success reloads the expeditions, which raises and clears the loading flags. Failure
            // only sets error.
            if (result is SuccessResult) loadExpeditions() else state.update { it.copy(error = result.message()) }
        }
    }

    /**
     * Returns the success data, or previous on failure. A success whose data is null also falls
     * back to previous, because of the elvis.
     */
    private fun <T> ApiResult<T>.orElse(previous: T): T = (this as? SuccessResult<T>)?.data ?: previous

    /**
     * An ErrorResult gives the server's message and a NetworkError gives a fixed text. A success
     * gives null, which clears error wherever the result is assigned.
     */
    private fun ApiResult<*>.message(): String? = when (this) {
        is ErrorResult -> message
        is NetworkError -> "Erreur réseau."
        else -> null
    }
}
