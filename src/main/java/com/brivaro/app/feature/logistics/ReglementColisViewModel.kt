package com.brivaro.app.feature.logistics

import app.logistics.remote.ApiClient
import app.logistics.remote.FetchPaiementColis
import app.math.messageOf
import app.network.SuccessResult
import app.network.ensureSuccess
import app.network.safeApiCall
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.domain.logistics.PaiementColis
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText

/** The payments of one parcel; [enCours] while a payment is asked again ([ReglementColisViewModel.regler]). */
data class ReglementColisUiState(
    val paiements: List<PaiementColis> = emptyList(),
    val enCours: Boolean = false,
    val erreur: String? = null,
)

class ReglementColisViewModel(private val client: ApiClient) : ScreenModel {
    private val state = MutableStateFlow(ReglementColisUiState())
    val uiState: StateFlow<ReglementColisUiState> = state.asStateFlow()
    /** The state under the name the glue (`ActionDispatcher` kind 10) reads. */
    val etat: StateFlow<ReglementColisUiState> get() = uiState

    fun loadPaiements(colisId: String) {
        screenModelScope.launch {
            val result = safeApiCall { FetchPaiementColis(client, colisId)() }
            if (result is SuccessResult) state.value = ReglementColisUiState(result.data)
            else state.update { it.copy(erreur = messageOf(result)) }
        }
    }

    /**
     * Asks the parcel's payment again from the sender's wallet (POST /logistics/paiements/colis/{id}),
     * then reads its payments again; a refusal is kept as [ReglementColisUiState.erreur].
     */
    suspend fun regler(colisId: String) {
        state.update { it.copy(enCours = true, erreur = null) }
        val result = safeApiCall {
            val response = client.httpClient.post("/api/v1/logistics/paiements/colis/$colisId")
            response.ensureSuccess(response.bodyAsText())
            FetchPaiementColis(client, colisId)()
        }
        state.update {
            if (result is SuccessResult) it.copy(paiements = result.data, enCours = false)
            else it.copy(enCours = false, erreur = messageOf(result))
        }
    }
}
