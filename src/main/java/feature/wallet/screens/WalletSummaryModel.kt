/*
 * Loads one wallet or one transaction through WalletClient into a single StateFlow of FeedTab that
 * screens collect. Each load first replaces the whole state, then a coroutine in screenModelScope
 * copies in either the result or the failure message and clears isLoading.
 */
package feature.wallet.screens

import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import app.data.network.WalletClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** The wallet's state under the name this model and the transaction detail give it. */
typealias FeedTab = com.brivaro.app.feature.wallet.WalletUiState

class WalletSummaryModel(
    private val walletRepository: WalletClient
) : ScreenModel {

    private val _state = MutableStateFlow(FeedTab())
    val state: StateFlow<FeedTab> = _state.asStateFlow()

    fun loadWallet(id: String) {
        // A fresh FeedTab drops any transaction or error left by reload before the wallet arrives.
        _state.value = FeedTab()
        screenModelScope.launch {
            walletRepository.getWallet(id)
                .onSuccess { wallet ->
                    _state.value = _state.value.copy(isLoading = false, wallet = wallet)
                }
                .onFailure {
                    _state.value = _state.value.copy(isLoading = false, error = it.message)
                }
        }
    }

    /** Loads the operation [callbacks] names into [FeedTab.transaction] (GET /wallet/transactions/{id}). */
    fun reload(callbacks: CarteItemContent) {
        // Only isLoading is set here, so a wallet loaded earlier is cleared as well.
        _state.value = FeedTab(isLoading = true)
        screenModelScope.launch {
            walletRepository.getTransaction(callbacks.transactionId)
                .onSuccess { t -> _state.value = _state.value.copy(isLoading = false, transaction = t) }
                .onFailure { _state.value = _state.value.copy(isLoading = false, error = it.message) }
        }
    }
}
