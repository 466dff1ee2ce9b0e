/*
 * Keeps the wallet's contact book in two StateFlows, both filled by one fetch: a sealed
 * loading/success/error state and a fuller page state. Loading starts in init. Adding and removing
 * go through envoyer, which allows one action at a time, records its outcome as info or message,
 * and reloads the book after a success.
 */
package com.brivaro.app.feature.wallet

import app.data.network.AddContact
import app.data.network.DeleteContact
import app.data.network.FetchContacts
import app.data.network.WalletClient
import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import app.network.safeApiCall
import app.presentation.carnet.CarnetUiState
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.domain.wallet.DestinataireVirement
import feature.wallet.screens.CarnetState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The address book (GET /wallet/contacts): [state], the list a transfer's recipient is picked from;
 * [etat], the beneficiary book's page (list, add, remove).
 */
class CarnetViewModel(private val client: WalletClient) : ScreenModel {
    /**
     * It starts as Loading, and the page state starts with isLoading true, because init fetches
     * right away.
     */
    private val _state = MutableStateFlow<CarnetState>(CarnetState.Loading)
    val state: StateFlow<CarnetState> = _state.asStateFlow()
    private val _etat = MutableStateFlow(CarnetUiState(isLoading = true))
    val etat: StateFlow<CarnetUiState> = _etat.asStateFlow()

    init { chargerAction() }

    /** Reads the book; once it has been read, later reads are refreshes that keep the list shown. */
    fun chargerAction() {
        _state.value = CarnetState.Loading
        _etat.update { it.copy(isLoading = true) }
        screenModelScope.launch {
            // The message falls back to a fixed text when the exception has none. On failure the
            // contacts already shown are kept in the page state.
            runCatching { FetchContacts(client)() }.fold({ contacts ->
                _state.value = CarnetState.Succes(contacts)
                _etat.update { it.copy(contacts = contacts, isLoading = false, isRefreshing = true, loadError = null) }
            }, { e ->
                val message = e.message ?: "Carnet indisponible."
                _state.value = CarnetState.Erreur(message)
                _etat.update { it.copy(isLoading = false, loadError = message) }
            })
        }
    }

    fun charger() = chargerAction()

    fun rafraichir() = chargerAction()

    /**
     * Both status texts are cleared together, so the snackbar has nothing left to show.
     */
    fun clearStatus() = _etat.update { it.copy(message = null, info = null) }

    /**
     * onDone runs only after AddContact returns, so a throw skips it. The returned string becomes
     * the page state's info.
     */
    fun ajouterBeneficiaire(destinataire: DestinataireVirement, libelle: String?, onDone: () -> Unit = {}) = envoyer {
        val contact = AddContact(client, destinataire, libelle)()
        onDone()
        "${contact.nomAffiche()} est dans le carnet."
    }

    /**
     * A null identifier does nothing, and onDone is not called.
     */
    fun supprimer(identifiant: String?, onDone: () -> Unit) {
        if (identifiant != null) envoyer { DeleteContact(client, identifiant)(); onDone(); "Bénéficiaire retiré." }
    }

    /**
     * While a send is running, another call returns at once, so a double tap on add creates only
     * one contact.
     */
    private fun envoyer(action: suspend () -> String) {
        if (_etat.value.isSending) return
        _etat.update { it.copy(isSending = true, message = null, info = null) }
        screenModelScope.launch {
            val result = safeApiCall { action() }
            // A success puts its text in info, an ErrorResult puts its message in message, and a
            // NetworkError gives "Erreur réseau."; any other result leaves both null.
            _etat.update {
                it.copy(isSending = false, info = (result as? SuccessResult)?.data, message = (result as? ErrorResult)?.message
                    ?: "Erreur réseau.".takeIf { result is NetworkError })
            }
            // After a success the book is read again, so an added or removed contact shows in both
            // flows.
            if (result is SuccessResult) chargerAction()
        }
    }
}
