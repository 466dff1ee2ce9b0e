package com.brivaro.app.feature.wallet

import app.data.network.FetchContacts
import app.data.network.WalletClient
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import feature.wallet.screens.CarnetState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** The address book (GET /wallet/contacts) from which a transfer's recipient is picked. */
class CarnetViewModel(private val client: WalletClient) : ScreenModel {
    private val _state = MutableStateFlow<CarnetState>(CarnetState.Loading)
    val state: StateFlow<CarnetState> = _state.asStateFlow()

    init { chargerAction() }

    fun chargerAction() {
        _state.value = CarnetState.Loading
        screenModelScope.launch {
            _state.value = runCatching { FetchContacts(client)() }
                .fold({ CarnetState.Succes(it) }, { CarnetState.Erreur(it.message ?: "Carnet indisponible.") })
        }
    }
}
