package app.feature.viewmodels

import app.network.SuccessResult
import app.network.safeApiCall
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.repositories.IdentiteApiClient
import com.brivaro.app.data.repositories.fetchIdentiteStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** What the trust score is computed from on the device (`ProfilScoreConfianceScreen`). */
data class IdentiteScoreState(
    /** "COMPLETED" once the identity document is approved, "PENDING" while it is examined, else the server's status. */
    val kycStatus: String? = null,
    /** No call in the sources gives the accounts or a withdrawal lock: they keep these values. */
    val accountCount: Int = 0,
    val isWithdrawalLocked: Boolean = false
)

/** The identity status (GET /identite/status) as the trust score reads it. */
class IdentiteViewModel(private val api: IdentiteApiClient) : ScreenModel {
    private val state = MutableStateFlow(IdentiteScoreState())
    val uiState: StateFlow<IdentiteScoreState> get() = state

    init {
        screenModelScope.launch {
            val result = safeApiCall { api.fetchIdentiteStatus() }
            if (result is SuccessResult) state.value = state.value.copy(
                kycStatus = when (result.data.kycStatut) { "approuve" -> "COMPLETED"; "en_attente" -> "PENDING"; else -> result.data.kycStatut }
            )
        }
    }
}
