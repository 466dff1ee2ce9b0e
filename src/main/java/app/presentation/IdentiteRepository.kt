package app.presentation

import app.network.ErrorResult
import app.network.SuccessResult
import app.network.safeApiCall
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.repositories.ApiClientHolder
import com.brivaro.app.data.repositories.CandidatureRole
import com.brivaro.app.data.repositories.DocumentDetail
import com.brivaro.app.data.repositories.HttpClientWrapper
import com.brivaro.app.data.repositories.documentDetailRequest
import com.brivaro.app.data.repositories.CarteNfc
import com.brivaro.app.data.repositories.IdentiteStatus
import com.brivaro.app.data.repositories.LectureNfc
import app.actions.Destination
import app.network.ApiResult
import com.brivaro.id.sdk.ScoreConfiance
import com.brivaro.app.data.repositories.IdentiteRoleCall
import com.brivaro.app.data.repositories.fetchIdentiteRole
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The identity hub's state: the user's role candidatures, the identity status (GET /identite/status) and the last error. */
data class IdentiteUiState(
    val candidatures: List<CandidatureRole> = emptyList(),
    val errorMessage: String? = null,
    val status: IdentiteStatus? = null,
    val loading: Boolean = false,
    val documents: List<DocumentDetail> = emptyList(),
    val carteNfc: CarteNfc? = null,
    val lecturesNfc: List<LectureNfc> = emptyList(),
    val scoreConfiance: ScoreConfiance? = null,
    /** The identity section open (ProfilActionDispatcher 3–8), null once closed. */
    val destination: Destination? = null,
) {
    val error: String? get() = errorMessage

    /** A candidature still awaits the back office's decision. */
    val hasPending: Boolean get() = candidatures.any { it.statut == "en_attente" }
}

/** The identity hub's screen model: role candidatures (GET/POST /identite/role). */
class IdentiteRepository(internal val service: HttpClientWrapper, internal val api: ApiClientHolder) : ScreenModel {
    internal val uiState = MutableStateFlow(IdentiteUiState())
    val state: StateFlow<IdentiteUiState> get() = uiState

    init {
        // The profile shows the identity status as soon as its screen model is made.
        screenModelScope.launch(block = LoadIdentiteCoroutine(this, null))
    }

    fun navigateTo(destination: Destination) = uiState.update { it.copy(destination = destination) }

    fun close() = uiState.update { it.copy(destination = null) }

    /** A reload starts: the last error goes (RefreshCoroutine loads). */
    fun refresh() = uiState.update { it.copy(loading = true, errorMessage = null) }

    /** A load's answer into the state, or its error. */
    internal fun <T> applyResult(result: ApiResult<T>, into: (IdentiteUiState, T) -> IdentiteUiState) = when (result) {
        is SuccessResult -> uiState.update { into(it.copy(loading = false, errorMessage = null), result.data) }
        is ErrorResult -> uiState.update { it.copy(loading = false, errorMessage = result.message) }
        else -> uiState.update { it.copy(loading = false) }
    }

    /** The roles offered are the fixed list that the roles screen holds: no call in the sources serves them. */
    fun loadRoleCatalog() {}

    /** The identity documents sent and their checks (GET /identite/documents/details). */
    fun reload() {
        screenModelScope.launch {
            uiState.value = uiState.value.copy(loading = true)
            when (val result = safeApiCall { documentDetailRequest(api) }) {
                is SuccessResult -> uiState.value = uiState.value.copy(loading = false, documents = result.data, errorMessage = null)
                is ErrorResult -> uiState.value = uiState.value.copy(loading = false, errorMessage = result.message)
                else -> {}
            }
        }
    }

    fun loadCandidatures() {
        screenModelScope.launch {
            when (val result = safeApiCall { fetchIdentiteRole(service) }) {
                is SuccessResult -> uiState.value = uiState.value.copy(candidatures = result.data, errorMessage = null)
                is ErrorResult -> uiState.value = uiState.value.copy(errorMessage = result.message)
                else -> {}
            }
        }
    }

    /** Sends a candidature for [role], then lists the candidatures again. */
    fun postCandidature(role: String) {
        screenModelScope.launch {
            when (val result = safeApiCall { IdentiteRoleCall(api, role, emptyMap(), emptyList())() }) {
                is SuccessResult -> loadCandidatures()
                is ErrorResult -> uiState.value = uiState.value.copy(errorMessage = result.message)
                else -> {}
            }
        }
    }
}
