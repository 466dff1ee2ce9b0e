package app.presentation

import app.network.SuccessResult
import app.network.ErrorResult
import app.network.NetworkError
import app.network.safeApiCall
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.repositories.DiasporaRepository
import com.brivaro.app.data.repositories.DiasporaStatusRequest
import com.brivaro.app.data.repositories.EnvoyerDiasporaDemande
import com.brivaro.app.data.repositories.EnvoyerDiasporaRequest
import com.brivaro.app.data.repositories.MesTransfertsCall
import com.brivaro.app.data.repositories.SimulationDiaspora
import com.brivaro.app.data.repositories.CorridorDiaspora
import com.brivaro.app.data.repositories.StatutDiaspora
import com.brivaro.app.data.repositories.cancelTransfertDiaspora
import com.brivaro.app.data.repositories.TransfertDiaspora
import com.brivaro.app.data.repositories.fetchTransfertsRecus
import com.brivaro.app.data.repositories.fetchBeneficiaire
import com.brivaro.app.data.repositories.createBeneficiaireDiaspora
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

data class DiasporaUiState(
    val transfertsRecus: List<TransfertDiaspora> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
    /** What to tell the user after an action (the withdrawal code of a transfer). */
    val message: String? = null,
    /** Whether sending is open, the corridors and the agents abroad (GET /diaspora/statut). */
    val statut: StatutDiaspora? = null,
    val simulation: SimulationDiaspora? = null,
    val envoiEnCours: Boolean = false,
    /** The user's sent transfers (GET /diaspora/mes-transferts). */
    val transferts: List<TransfertDiaspora> = emptyList(),
) {
    val erreur: String? get() = error
    val chargement: Boolean get() = isLoading
    /** The hub's summary: whether sending and cashing out are open, and the corridors' rates. */
    val summary: StatutDiaspora? get() = statut
    /** The hub's list: the transfers sent. */
    val items: List<TransfertDiaspora> get() = transferts
    /** The hub's row of corridors, with their rates. */
    val specials: List<CorridorDiaspora> get() = statut?.corridors.orEmpty()
    val isSending: Boolean get() = envoiEnCours
}

/** Diaspora transfers: sending from abroad, the transfers sent and received. */
class DiasporaViewModel(private val repository: DiasporaRepository) : ScreenModel {
    private val _uiState = MutableStateFlow(DiasporaUiState())
    val uiState: StateFlow<DiasporaUiState> = _uiState.asStateFlow()
    val state: StateFlow<DiasporaUiState> get() = uiState

    fun chargerTransfertsRecus() {
        _uiState.update { it.copy(isLoading = true, error = null) }
        screenModelScope.launch {
            when (val r = safeApiCall { fetchTransfertsRecus(repository) }) {
                is SuccessResult -> _uiState.update { it.copy(isLoading = false, transfertsRecus = r.data) }
                is ErrorResult -> _uiState.update { it.copy(isLoading = false, error = r.message) }
                NetworkError -> _uiState.update { it.copy(isLoading = false, error = "Connexion impossible.") }
            }
        }
    }

    /** A transfer available for withdrawal is cashed out at an agent with its withdrawal code. */
    fun retirerTransfert(id: String) {
        val code = _uiState.value.transfertsRecus.firstOrNull { it.id == id }?.codeRetrait ?: return
        _uiState.update { it.copy(message = "Code de retrait : $code. Présentez-le à un agent de retrait.") }
    }

    private fun <T> appel(block: suspend () -> T, succes: (T) -> Unit) {
        _uiState.update { it.copy(isLoading = true, error = null) }
        screenModelScope.launch {
            when (val r = safeApiCall { block() }) {
                is SuccessResult -> { _uiState.update { it.copy(isLoading = false) }; succes(r.data) }
                is ErrorResult -> _uiState.update { it.copy(isLoading = false, envoiEnCours = false, error = r.message) }
                NetworkError -> _uiState.update { it.copy(isLoading = false, envoiEnCours = false, error = "Connexion impossible.") }
            }
        }
    }

    /** Adds a beneficiary (`POST /diaspora/beneficiaires`, glue evralin `ScreenActionLambda` 9: a name and phone, in [pays]). */
    fun registerDiasporan(nom: String, telephone: String, pays: String, relation: String?) =
        appel({ repository.createBeneficiaireDiaspora(nom, telephone, pays, relation) }) { b -> _uiState.update { it.copy(message = "Bénéficiaire ajouté : ${b.nom}.") } }

    /** Removes the beneficiary [id] once the user has confirmed it. */
    fun confirmBeneficiaire(id: String) = appel({ fetchBeneficiaire(repository, id) }) { _uiState.update { it.copy(message = "Bénéficiaire supprimé.") } }

    /** Loads the hub again: the programme's status and the transfers sent. */
    fun resetPosition() {
        chargerProgrammeDiaspora()
        chargerHistorique()
    }

    fun chargerProgrammeDiaspora() = appel({ DiasporaStatusRequest(repository).send() }) { s -> _uiState.update { it.copy(statut = s) } }

    /** The fees of [montant] sent from [paysSource], at its corridor's rate; null without a corridor or an amount. */
    fun simulerDiaspora(montant: Double?, paysSource: String) {
        val corridor = _uiState.value.statut?.corridors?.firstOrNull { it.paysSource.equals(paysSource, ignoreCase = true) }
        val simulation = if (montant == null || montant <= 0 || corridor == null) null else {
            val gnf = Math.round(montant * corridor.tauxChange)
            val frais = Math.round(gnf * corridor.fraisPourcentage / 100) + corridor.fraisFixe
            SimulationDiaspora(corridor.paysSource, montant, gnf, frais, gnf - frais, corridor.deviseSource)
        }
        _uiState.update { it.copy(simulation = simulation) }
    }

    /** Sends the simulated amount through the agent of [envoyerDiasporaDemande], confirmed by the PIN [saisie]. */
    fun demanderEnvoiDiaspora(envoyerDiasporaDemande: EnvoyerDiasporaDemande, saisie: String, onReussie: () -> Unit) {
        val simulation = _uiState.value.simulation
            ?: return _uiState.update { it.copy(error = "Ce pays d'envoi n'est pas desservi.") }
        _uiState.update { it.copy(envoiEnCours = true) }
        val demande = envoyerDiasporaDemande.copy(paysSource = simulation.paysSource, montantSource = simulation.montantSource, pin = saisie)
        appel({ EnvoyerDiasporaRequest(repository)(demande) }) { tr ->
            _uiState.update { it.copy(envoiEnCours = false, transferts = listOf(tr) + it.transferts) }
            onReussie()
        }
    }

    fun chargerHistorique() = appel({ MesTransfertsCall(repository, 1, 50)() }) { liste -> _uiState.update { it.copy(transferts = liste) } }

    /** The follow-up of transfer [id]: the transfers are read again with their statut. */
    fun chargerSuiviTransfert(@Suppress("UNUSED_PARAMETER") id: String) = chargerHistorique()

    fun reessayerTransfert(id: String) = chargerSuiviTransfert(id)

    /** Cancels transfer [id] (its money goes back to the sender), then reads the transfers again. */
    fun annulerTransfert(id: String) = appel({ repository.cancelTransfertDiaspora(id) }) { chargerHistorique() }
}
