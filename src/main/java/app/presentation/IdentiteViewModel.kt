package app.presentation

import app.network.SuccessResult
import app.network.safeApiCall
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.repositories.DocumentRecent
import com.brivaro.app.data.repositories.IdentiteApiClient
import com.brivaro.app.data.repositories.fetchIdentiteStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The in-app identity: the verification of the latest identity document (GET /identite/status). */
class IdentiteViewModel(private val api: IdentiteApiClient) : ScreenModel {
    private val verification = MutableStateFlow<DocumentRecent?>(null)
    /** Null until loaded, and while no document was sent. */
    val verificationIdentite: StateFlow<DocumentRecent?> get() = verification

    init {
        screenModelScope.launch {
            val result = safeApiCall { api.fetchIdentiteStatus() }
            if (result is SuccessResult) verification.value = result.data.documentRecent
        }
    }
}
