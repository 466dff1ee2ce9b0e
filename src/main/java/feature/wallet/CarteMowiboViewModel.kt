package feature.wallet

import app.data.network.FetchCards
import app.data.network.UpdateCardStatus
import app.data.network.WalletClient
import app.data.network.createCard
import app.data.network.updateCardLimit
import app.data.network.updatePhysicalCardAddress
import app.network.shownMessage
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.domain.wallet.CarteVirtuelle
import feature.wallet.screens.CarteAffichee
import feature.wallet.screens.CarteBrivaroUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The card page's model: my card and the wallet balance it spends, created, blocked or unblocked, its physical copy ordered. */
class CarteMowiboViewModel(private val client: WalletClient) : ScreenModel {
    private val _uiState = MutableStateFlow<CarteBrivaroUiState>(CarteBrivaroUiState.Loading)
    val uiState: StateFlow<CarteBrivaroUiState> = _uiState.asStateFlow()
    val state: StateFlow<CarteBrivaroUiState> get() = uiState

    init {
        screenModelScope.launch { runCatching { FetchCards(client)().firstOrNull() }.onSuccess { afficher(it) } }
    }

    /** Without a card, creates it (POST /wallet/cards/create). */
    fun commander() {
        if (_uiState.value is CarteBrivaroUiState.Content) return
        screenModelScope.launch { runCatching { createCard(client) }.onSuccess { afficher(it) } }
    }

    /** Orders the physical card to [rue], [ville]; no endpoint takes the delivery [telephone]. A refusal shows on the page. */
    fun commander(telephone: String, rue: String, ville: String) {
        val carte = (_uiState.value as? CarteBrivaroUiState.Content)?.card ?: return
        screenModelScope.launch { signaler(runCatching { updatePhysicalCardAddress(client, carte.id, rue, ville, "GN") }.exceptionOrNull()) }
    }

    /** Orders the physical copy of [carte] delivered to [rue], [ville], [pays] (POST /wallet/cards/{id}/physical). */
    suspend fun commanderPhysique(carte: CarteAffichee, rue: String, ville: String, pays: String) =
        updatePhysicalCardAddress(client, carte.id, rue, ville, pays)

    /** Unblocks ([active]) or blocks the card (PUT /wallet/cards/{id}/status); a refusal shows on the page. */
    fun activerBloquer(active: Boolean) {
        val carte = (_uiState.value as? CarteBrivaroUiState.Content)?.card ?: return
        screenModelScope.launch {
            runCatching { UpdateCardStatus(client, carte.id, if (active) "active" else "bloquee")() }.onSuccess { afficher(it) }.onFailure { signaler(it) }
        }
    }

    /** Sets the card's spending limit (PUT /wallet/cards/{id}/plafond); a refused limit leaves the card as it was. */
    fun definirPlafond(plafond: Long) {
        val carte = (_uiState.value as? CarteBrivaroUiState.Content)?.card ?: return
        screenModelScope.launch { runCatching { updateCardLimit(client, carte.id, plafond) }.onSuccess { afficher(it) } }
    }

    /** A top-up of the card (glue `ScreenLambda` 14): the card spends the wallet's balance, and no endpoint tops it up apart, so nothing is sent. */
    fun recharger(montant: Long) = Unit

    /** Shows [e]'s message under the card, or clears the last one when null. */
    private fun signaler(e: Throwable?) = _uiState.update { (it as? CarteBrivaroUiState.Content)?.copy(erreur = e?.shownMessage) ?: it }

    private suspend fun afficher(carte: CarteVirtuelle?) {
        _uiState.value = if (carte == null) CarteBrivaroUiState.Inactive
        else CarteBrivaroUiState.Content(CarteAffichee(carte.id, carte.active, client.getWallet().getOrNull()?.solde ?: 0, carte.plafond))
    }
}
