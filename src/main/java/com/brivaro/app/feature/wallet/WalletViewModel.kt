package com.brivaro.app.feature.wallet

import app.data.network.WalletClient
import app.network.shownMessage
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.wallet.DevisTransfert
import com.brivaro.app.data.wallet.SimulationRetrait
import com.brivaro.app.domain.wallet.MethodePaiement
import com.brivaro.app.domain.wallet.DestinataireVirement
import com.brivaro.app.domain.wallet.StatutTransaction
import com.brivaro.app.domain.wallet.Transaction
import java.time.LocalDate
import com.brivaro.app.domain.wallet.Wallet
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** State of the wallet screens: balance, the operations loaded so far, the fee quote, the last transfer. */
data class WalletUiState(
    val wallet: Wallet? = null,
    val transactions: List<Transaction> = emptyList(),
    val page: Int = 0,
    val hasMore: Boolean = true,
    val devis: DevisTransfert? = null,
    val isLoading: Boolean = false,
    val error: String? = null,
    val lastTransaction: Transaction? = null,
    val simulation: SimulationRetrait? = null,
    /** A withdrawal's outcome for the snackbar. */
    val message: String? = null,
    /** The withdrawal done. */
    val transaction: Transaction? = null,
    /** The next page of operations is being read. */
    val isLoadingMore: Boolean = false,
) {
    /** A reload of the balance and first page, under the name the history list (glue `IndexedItem` 17) reads. */
    val isRefreshing: Boolean get() = isLoading
    val errorMessage: String? get() = error
    /** What left the wallet today and this month, among the operations loaded. */
    val dayUsed: Long get() = debitsDu(LocalDate.now().toString())
    val monthUsed: Long get() = debitsDu(LocalDate.now().toString().take(7))
    private fun debitsDu(jour: String) = transactions.filter { it.entrant == false && it.statut == StatutTransaction.COMPLETE && it.createdAt.startsWith(jour) }.sumOf { it.montant }
}

/** Wallet dashboard, history paging, fee quote and transfer. */
class WalletViewModel(private val client: WalletClient) : ScreenModel {
    private val _state = MutableStateFlow(WalletUiState())
    val state: StateFlow<WalletUiState> = _state.asStateFlow()
    private var pageJob: Job? = null
    private var devisJob: Job? = null

    // The send and withdraw screens read the balance without asking for it.
    init { loadWallet() }

    /** Reloads the balance and the first page of operations. */
    fun loadWallet() {
        _state.update { it.copy(isLoading = true, error = null) }
        screenModelScope.launch {
            client.getWallet()
                .onSuccess { w -> _state.update { it.copy(wallet = w) } }
                .onFailure { e -> _state.update { it.copy(error = e.shownMessage) } }
            client.getTransactions(1, PAGE)
                .onSuccess { p -> _state.update { it.copy(transactions = p.transactions, page = p.page, hasMore = p.page < p.totalPages) } }
                .onFailure { e -> _state.update { it.copy(error = it.error ?: e.shownMessage) } }
            _state.update { it.copy(isLoading = false) }
        }
    }

    /** Appends the next page, once at a time, while the server has more. */
    fun loadMoreTransactions() {
        val s = _state.value
        if (!s.hasMore || pageJob?.isActive == true) return
        pageJob = screenModelScope.launch {
            _state.update { it.copy(isLoadingMore = true) }
            client.getTransactions(s.page + 1, PAGE)
                .onSuccess { p ->
                    _state.update { st -> st.copy(transactions = st.transactions + p.transactions.filter { t -> st.transactions.none { it.id == t.id } }, page = p.page, hasMore = p.page < p.totalPages) }
                }
                .onFailure { e -> _state.update { it.copy(error = e.shownMessage) } }
            _state.update { it.copy(isLoadingMore = false) }
        }
    }

    /** Asks the fee quote for [montant]; a new amount cancels the previous request. */
    fun fetchDevis(montant: Long) {
        devisJob?.cancel()
        if (montant <= 0) return
        devisJob = screenModelScope.launch {
            client.getDevis(montant).onSuccess { d -> _state.update { it.copy(devis = d) } }
        }
    }

    /** Sends [montant] to [destinataire]; on success the balance is reloaded and [WalletUiState.lastTransaction] set. */
    fun transfererAction(destinataire: DestinataireVirement, montant: Long, description: String, pin: String? = null) {
        _state.update { it.copy(isLoading = true, error = null) }
        screenModelScope.launch {
            client.envoyer(destinataire, montant, description, pin)
                .onSuccess { t -> _state.update { it.copy(isLoading = false, lastTransaction = t) }; loadWallet() }
                .onFailure { e -> _state.update { it.copy(isLoading = false, error = e.shownMessage) } }
        }
    }

    /** Asks the fee of a withdrawal once the amount, method and phone are usable; otherwise clears it. */
    fun simulerRetrait(montant: Long, telephoneValide: Boolean, methode: MethodePaiement?) {
        devisJob?.cancel()
        if (montant < 1000 || !telephoneValide || methode == null) {
            _state.update { it.copy(simulation = null) }
            return
        }
        devisJob = screenModelScope.launch {
            client.simulerRetrait(montant, methode)
                .onSuccess { s -> _state.update { it.copy(simulation = s) } }
                .onFailure { e -> _state.update { it.copy(message = e.shownMessage) } }
        }
    }

    /** Withdraws to [telephone] with the PIN; [retraitId] keeps a repeated tap from withdrawing twice. */
    fun retirer(montant: Long, methode: MethodePaiement, telephone: String, pin: String, retraitId: String) {
        _state.update { it.copy(isLoading = true, message = null) }
        screenModelScope.launch {
            client.retirer(montant, methode, telephone, pin, retraitId)
                .onSuccess { t -> _state.update { it.copy(isLoading = false, transaction = t) }; loadWallet() }
                .onFailure { e -> _state.update { it.copy(isLoading = false, message = e.shownMessage) } }
        }
    }

    fun load() = loadWallet()

    fun clearError() = _state.update { it.copy(error = null) }

    /** The transfer's success was shown: a send page opened again starts without it. */
    fun clearLastTransaction() = _state.update { it.copy(lastTransaction = null) }

    private companion object {
        const val PAGE = 20
    }
}
