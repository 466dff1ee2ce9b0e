package app.presentation

import app.network.ApiResult
import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import app.network.safeApiCall
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.repositories.CategorieService
import com.brivaro.app.data.repositories.FetchCategoriesSuspend
import com.brivaro.app.data.repositories.HttpClientWrapper
import com.brivaro.app.data.repositories.Mission
import com.brivaro.app.data.repositories.OffreMission
import com.brivaro.app.data.repositories.PrestataireMission
import com.brivaro.app.data.repositories.fetchMissionsPage
import com.brivaro.app.data.repositories.offresMissionRequest
import com.brivaro.app.data.repositories.prestatairesMissionRequest
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The missions home: missions, open offers (of one category or all), providers and categories. */
data class MissionsUiState(
    val missions: List<Mission> = emptyList(),
    val offres: List<OffreMission> = emptyList(),
    val prestataires: List<PrestataireMission> = emptyList(),
    val categories: List<CategorieService> = emptyList(),
    val categorieId: String? = null,
    val isLoading: Boolean = false,
    val error: String? = null,
)

class MissionsViewModel(val repository: HttpClientWrapper) : ScreenModel {
    val state = MutableStateFlow(MissionsUiState())
    val uiState: StateFlow<MissionsUiState> = state.asStateFlow()

    /** Loads the four lists side by side; the first failure is the one shown. */
    fun load(categorieId: String? = state.value.categorieId) {
        screenModelScope.launch {
            state.update { it.copy(isLoading = true, error = null, categorieId = categorieId) }
            val missions = async { safeApiCall { fetchMissionsPage(repository.httpClient, 1, null, null, false, null, null).donnees } }
            val offres = async { safeApiCall { offresMissionRequest(repository, "ouverte", 1, categorieId, null, null, null, null, null) } }
            val prestataires = async { safeApiCall { prestatairesMissionRequest(repository, 1, categorieId, null, null, null, null) } }
            val categories = async { safeApiCall { FetchCategoriesSuspend(repository).fetch() } }
            val results = listOf(missions.await(), offres.await(), prestataires.await(), categories.await())
            state.update {
                it.copy(
                    missions = missions.await().orElse(it.missions),
                    offres = offres.await().orElse(it.offres),
                    prestataires = prestataires.await().orElse(it.prestataires),
                    categories = categories.await().orElse(it.categories),
                    isLoading = false,
                    error = results.firstNotNullOfOrNull { r ->
                        when (r) {
                            is ErrorResult -> r.message
                            is NetworkError -> "Erreur réseau."
                            else -> null
                        }
                    },
                )
            }
        }
    }

    private fun <T> ApiResult<T>.orElse(previous: T): T = (this as? SuccessResult<T>)?.data ?: previous
}
