package com.brivaro.app.feature.wallet

import app.data.network.HttpApiClient
import app.data.network.WalletClient
import app.data.network.fetchQrPaiementGenere
import app.data.network.fetchAdresseMid
import com.brivaro.app.domain.wallet.AdresseBrivaro
import app.data.network.payQrRequest
import app.data.network.scanQrRequest
import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import app.network.safeApiCall
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.domain.wallet.PaiementQrEffectue
import com.brivaro.app.domain.wallet.QrScanne
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

data class PaiementQrUiState(
    /** The balance a scanned code is paid from. */
    val solde: Long? = null,
    val scanne: QrScanne? = null,
    val paiement: PaiementQrEffectue? = null,
    val isLoading: Boolean = false,
    val error: String? = null,
    /** My Brivaro address, which the receive screen copies and shares. */
    val adresse: AdresseBrivaro? = null,
) {
    /** The code read last (the pay page reacts to each reading). */
    val lectureQr: QrScanne? get() = scanne

    /** The payment made, once it succeeded. */
    val idSucces: String? get() = paiement?.transactionId
}

/** Pay by QR: scan a code, see whom and what it pays, pay it with the PIN. */
class PaiementQrViewModel(private val qr: HttpApiClient, private val wallet: WalletClient) : ScreenModel {
    private val _uiState = MutableStateFlow(PaiementQrUiState())
    val uiState: StateFlow<PaiementQrUiState> = _uiState.asStateFlow()

    /** Loads the balance the payment is taken from. */
    fun carteOptions() {
        screenModelScope.launch {
            wallet.getWallet().onSuccess { w -> _uiState.update { it.copy(solde = w.solde) } }
        }
    }

    /** The state under the pay page's name. */
    val etat: StateFlow<PaiementQrUiState> get() = uiState

    /** Leaves the pay page: the code read and the payment made are forgotten. */
    fun fermer() = _uiState.update { it.copy(scanne = null, paiement = null, error = null) }

    /** Loads my Brivaro address (receive screen). */
    fun refresh() {
        appel({ fetchAdresseMid(qr) }) { s, r -> s.copy(adresse = r) }
    }

    fun scanner(code: String) = appel({ scanQrRequest(qr, code.trim()) }) { s, r -> s.copy(scanne = r, paiement = null) }

    /** Pays the code read; [montant] is the amount typed for a code that fixes none. */
    fun payer(pin: String, montant: Long? = null) {
        val code = _uiState.value.scanne?.qrCode ?: return
        appel({ payQrRequest(qr, code, pin, montant) }) { s, r -> s.copy(paiement = r, scanne = null, solde = r.nouveauSolde ?: s.solde) }
    }

    fun annuler() = _uiState.update { it.copy(scanne = null, error = null) }

    private val _receiveState = MutableStateFlow(domain.WalletReceiveState())

    /** The code for a set amount that the receive page's content (`WalletReceiveContent`) makes. */
    val receiveState: StateFlow<domain.WalletReceiveState> = _receiveState.asStateFlow()

    fun generateQr(montant: Long, motif: String?) {
        if (_receiveState.value.isGenerating) return
        _receiveState.update { it.copy(isGenerating = true, error = null) }
        screenModelScope.launch {
            when (val r = safeApiCall { fetchQrPaiementGenere(qr, montant, motif.orEmpty()) }) {
                is SuccessResult -> _receiveState.update { it.copy(isGenerating = false, generatedQr = r.data) }
                is ErrorResult -> _receiveState.update { it.copy(isGenerating = false, error = r.message) }
                NetworkError -> _receiveState.update { it.copy(isGenerating = false, error = "Connexion impossible.") }
            }
        }
    }

    /** Back to the form: the code made is forgotten. */
    fun resetQr() = _receiveState.update { domain.WalletReceiveState() }

    private fun <T> appel(call: suspend () -> T, done: (PaiementQrUiState, T) -> PaiementQrUiState) {
        _uiState.update { it.copy(isLoading = true, error = null) }
        screenModelScope.launch {
            when (val r = safeApiCall(call)) {
                is SuccessResult -> _uiState.update { done(it, r.data).copy(isLoading = false) }
                is ErrorResult -> _uiState.update { it.copy(isLoading = false, error = r.message) }
                NetworkError -> _uiState.update { it.copy(isLoading = false, error = "Connexion impossible.") }
            }
        }
    }
}
