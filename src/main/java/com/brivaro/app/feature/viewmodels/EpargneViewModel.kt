package com.brivaro.app.feature.viewmodels

import app.presentation.EpargneDetailState
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.repositories.ApiClient
import com.brivaro.app.data.repositories.creerObjectif
import com.brivaro.app.data.repositories.fetchSavingsGoalsCall
import epargne.ui.FrequencyOption
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The savings goals: list them, create one (with an optional auto-deposit confirmed by PIN). */
class EpargneViewModel(private val api: ApiClient) : ScreenModel {
    private val state = MutableStateFlow(EpargneDetailState())
    val uiState: StateFlow<EpargneDetailState> = state

    fun load() {
        state.update { it.copy(isLoading = true, error = null) }
        screenModelScope.launch {
            val goals = runCatching { api.fetchSavingsGoalsCall() }
            state.update {
                goals.fold(
                    { g -> it.copy(isLoading = false, goals = g) },
                    { e -> it.copy(isLoading = false, error = e.message ?: "Impossible de charger vos objectifs") },
                )
            }
        }
    }

    fun createObjectif(name: String, targetAmount: Long, autoDebitAmount: Long? = null, frequency: FrequencyOption? = null, pin: String? = null) {
        state.update { it.copy(isSubmitting = true, errorMessage = null) }
        screenModelScope.launch {
            val created = runCatching { api.creerObjectif(name, targetAmount, "GNF", autoDebitAmount, frequency?.id, null, pin) }
            state.update {
                created.fold(
                    { g -> it.copy(isSubmitting = false, creationResult = g, goals = it.goals + g) },
                    { e -> it.copy(isSubmitting = false, errorMessage = e.message ?: "Création impossible") },
                )
            }
        }
    }

    fun resetError() = state.update { it.copy(errorMessage = null) }
}
