package app.presentation

import app.network.ErrorResult
import app.network.SuccessResult
import app.network.safeApiCall
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.repositories.ParrainageApi
import com.brivaro.app.data.repositories.ParrainageCodeCall
import com.brivaro.app.data.repositories.ParrainageStatsCall
import com.brivaro.app.data.repositories.StatistiquesCode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The referral page's state: my code, its statistics, and the invite dialog's messages. */
data class ParrainageState(
    val code: String? = null,
    val statistiques: StatistiquesCode? = null,
    @JvmField val isLoading: Boolean = false,
    val isSending: Boolean = false,
    val errorMessage: String? = null,
    val warningMessage: String? = null,
)

/** The referral page's screen model: my code (GET /parrainage/code) and its statistics (GET /parrainage/statistiques). */
class ParrainageService(private val api: ParrainageApi) : ScreenModel {
    private val uiState = MutableStateFlow(ParrainageState())
    val state: StateFlow<ParrainageState> get() = uiState

    init {
        // The page shows the code and the statistics as soon as its screen model is made.
        screenModelScope.launch {
            uiState.value = uiState.value.copy(isLoading = true)
            val code = safeApiCall { ParrainageCodeCall(api)() }
            val stats = safeApiCall { ParrainageStatsCall(api)() }
            uiState.value = uiState.value.copy(
                isLoading = false,
                code = (code as? SuccessResult)?.data?.code,
                statistiques = (stats as? SuccessResult)?.data,
                errorMessage = (code as? ErrorResult)?.message ?: (stats as? ErrorResult)?.message,
            )
        }
    }
}
