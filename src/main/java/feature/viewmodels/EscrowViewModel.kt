package feature.viewmodels

import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.repositories.HttpClientHolder3
import com.brivaro.app.data.repositories.LitigeMediationAcceptRequest
import com.brivaro.app.data.repositories.LitigesFetch
import com.brivaro.app.data.repositories.RejectLitigeMediationCall
import com.brivaro.app.data.repositories.activeEscrowFetch
import com.brivaro.app.data.repositories.fetchLitige
import com.brivaro.app.data.repositories.litigeActionCall
import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import app.network.safeApiCall
import com.brivaro.app.data.repositories.litigeMediationRequest
import com.brivaro.app.data.repositories.openDisputeRequest
import com.brivaro.app.data.repositories.uploadLitigePreuve
import com.brivaro.app.domain.escrow.Escrow
import com.brivaro.app.domain.escrow.Litige
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

data class EscrowUiState(
    val litiges: List<Litige> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
    val envoiEnCours: Boolean = false,
    /** The dispute shown by its page, and what its last action reported. */
    val litige: Litige? = null,
    val statusMessage: String? = null,
) {
    /** A dispute being opened. */
    val isOpening: Boolean get() = envoiEnCours
}

/** Escrows and their disputes. */
class EscrowViewModel(private val litigesFetch: LitigesFetch, private val client: HttpClientHolder3) : ScreenModel {
    private val _state = MutableStateFlow(EscrowUiState())
    val state: StateFlow<EscrowUiState> = _state.asStateFlow()
    val uiState: StateFlow<EscrowUiState> get() = state

    private val _mesCandidatures = MutableStateFlow<List<Escrow>>(emptyList())
    /** The user's active escrows, on which a dispute can be opened. */
    val mesCandidatures: StateFlow<List<Escrow>> = _mesCandidatures.asStateFlow()

    fun chargerMesCandidatures() {
        screenModelScope.launch {
            runCatching { activeEscrowFetch(client) }
                .onSuccess { _mesCandidatures.value = it }
                .onFailure { e -> _state.update { it.copy(error = e.message ?: "Erreur de chargement") } }
        }
    }

    /** Opens a dispute on [escrowId]; [onOuvert] runs once it is stored. */
    fun ouvrirLitige(escrowId: String, categorie: String, description: String, onOuvert: (Litige) -> Unit) {
        _state.update { it.copy(envoiEnCours = true, error = null) }
        screenModelScope.launch {
            runCatching { openDisputeRequest(client, escrowId, categorie, description.trim(), emptyList()) }
                .onSuccess { l -> _state.update { it.copy(envoiEnCours = false, litiges = listOf(l) + it.litiges) }; onOuvert(l) }
                .onFailure { e -> _state.update { it.copy(envoiEnCours = false, error = e.message ?: "Erreur") } }
        }
    }

    /** Loads the disputes the user is a party to. */
    fun chargerLitiges() {
        _state.update { it.copy(isLoading = true, error = null) }
        screenModelScope.launch {
            runCatching { litigesFetch.fetch() }
                .onSuccess { l -> _state.update { it.copy(isLoading = false, litiges = l) } }
                .onFailure { e -> _state.update { it.copy(isLoading = false, error = e.message ?: "Erreur de chargement") } }
        }
    }

    /** Loads dispute [litigeId] for its page. */
    fun chargerLitige(litigeId: String) {
        _state.update { it.copy(isLoading = true, error = null) }
        screenModelScope.launch {
            runCatching { fetchLitige(client.httpClient, litigeId) }
                .onSuccess { l -> _state.update { it.copy(isLoading = false, litige = l) } }
                .onFailure { e -> _state.update { it.copy(isLoading = false, error = e.message ?: "Erreur de chargement") } }
        }
    }

    /** Adds [photo] (of [type]), picked on the device, to the dispute's proofs (`POST …/preuves`). */
    fun deposerPhotoLitige(litigeId: String, photo: ByteArray, type: String) {
        screenModelScope.launch { decider("Photo déposée") { uploadLitigePreuve(client, litigeId, photo, type) } }
    }

    /** The photos' removal names no endpoint: the page says so. */
    fun supprimerPhotoLitige(litigeId: String) = _state.update { it.copy(statusMessage = "Aucune photo à supprimer") }

    /** Signs and submits the dispute to mediation (`POST …/mediation`), which answers with its proposal. */
    fun soumettreLitige(litigeId: String) {
        screenModelScope.launch {
            runCatching { litigeMediationRequest(client, litigeId) }
                .onSuccess { l -> _state.update { it.copy(litige = l, statusMessage = "Litige soumis à la médiation") } }
                .onFailure { e -> _state.update { it.copy(statusMessage = e.message ?: "Erreur") } }
        }
    }

    /** A party's answer to the mediation's proposal (`POST …/mediation/accept` or `…/mediation/reject`). */
    fun accepterMediation(litigeId: String) {
        screenModelScope.launch { decider("Proposition acceptée") { LitigeMediationAcceptRequest(client, litigeId).execute() } }
    }

    fun refuserMediation(litigeId: String) {
        screenModelScope.launch { decider("Proposition refusée : le litige passe en arbitrage") { RejectLitigeMediationCall(client, litigeId) } }
    }

    /** The decisions `LitigeActionLambda` runs: each posts [action] on the dispute and shows it as answered. */
    private suspend fun decider(litigeId: String, action: String, message: String) = decider(message) { litigeActionCall(client, litigeId, action) }

    private suspend fun decider(message: String, call: suspend () -> Litige) {
        when (val r = safeApiCall(call)) {
            is SuccessResult -> _state.update { it.copy(litige = r.data, statusMessage = message) }
            is ErrorResult -> _state.update { it.copy(statusMessage = r.message) }
            NetworkError -> _state.update { it.copy(statusMessage = "Connexion impossible.") }
        }
    }

    suspend fun rembourserAcheteur(litigeId: String) = decider(litigeId, "rembourser", "Acheteur remboursé")

    suspend fun libererVendeur(litigeId: String) = decider(litigeId, "liberer", "Paiement libéré au vendeur")

    suspend fun annulerLitige(litigeId: String) = decider(litigeId, "annuler", "Litige annulé")

    suspend fun cloturerLitige(litigeId: String) = decider(litigeId, "cloturer", "Litige clôturé")
}
