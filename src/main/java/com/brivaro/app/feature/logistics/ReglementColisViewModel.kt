package com.brivaro.app.feature.logistics

import app.logistics.remote.ApiClient
import app.logistics.remote.FetchPaiementColis
import app.network.SuccessResult
import app.network.safeApiCall
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.domain.logistics.PaiementColis
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** The payments of one parcel. */
data class ReglementColisUiState(val paiements: List<PaiementColis> = emptyList())

class ReglementColisViewModel(private val client: ApiClient) : ScreenModel {
    private val state = MutableStateFlow(ReglementColisUiState())
    val uiState: StateFlow<ReglementColisUiState> = state.asStateFlow()

    fun loadPaiements(colisId: String) {
        screenModelScope.launch {
            val result = safeApiCall { FetchPaiementColis(client, colisId)() }
            if (result is SuccessResult) state.value = ReglementColisUiState(result.data)
        }
    }
}
