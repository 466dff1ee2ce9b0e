package app.feature.immobilier

import app.immobilier.remote.ImmobilierRepository
import app.network.ApiResult
import app.network.SuccessResult
import app.result.errorMessage
import app.result.valueOrNull
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.immobilier.TransactionImmobilier
import com.brivaro.app.domain.immobilier.SourceDossierVente
import com.brivaro.app.domain.immobilier.constatIdentitePartageeVente
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import com.brivaro.app.data.immobilier.DossierDeLaVente
import com.brivaro.app.domain.immobilier.GesteDossierVente

/** The party of a sale a gesture is aimed at. */
enum class ContactRole { ACHETEUR, VENDEUR, DEPOSEUR }

/** What a gesture on a sale does: a money move confirmed with the PIN, a step change, a call. */
enum class TargetKind { DEPOT, CONCLUSION, CHANGEMENT_ETAPE_VENDEUR, CALL }

/** The money move waiting for the PIN; [cle] is its Idempotency-Key, kept so that a retry counts once. */
data class CibleVente(val kind: TargetKind, val cle: String = UUID.randomUUID().toString())

/** The sale page: the transaction, the move waiting for the PIN, the abandonment to confirm. */
data class VenteImmoState(
    val transaction: TransactionImmobilier? = null,
    val locale: Locale = Locale.FRANCE,
    val error: String? = null,
    val busy: Boolean = false,
    val target: CibleVente? = null,
    val hint: String? = null,
    val annulation: String? = null,
    val message: String? = null,
    val demandeNomsBusy: Boolean = false,
    val modification: String? = null,
    val signalements: List<String> = emptyList(),
    /** The party a message goes to ([VenteImmoViewModel.open] with [TargetKind.CALL]), and its send running. */
    val cible: ContactRole? = null,
    val envoiEnCours: Boolean = false,
) {
    val title get() = transaction?.bienTitre ?: "Vente"
    val enabled get() = !busy
}

/** The sale page's model under the name its glue callbacks use (`renoncerEtape`: the abandon dialog's « Continuer »). */
typealias ActionCallbacks = VenteImmoViewModel

/** The sale file's model under the name the glue's dismiss and cancel (`app.ui.screens.ActionReference` 28, else) give it. */
typealias DossierVenteStateHolder = DossierVenteViewModel

/** The sale page's model: steps, the buyer's deposit into escrow and the seller's conclusion, each with the PIN. */
class VenteImmoViewModel(val repository: ImmobilierRepository) : ScreenModel {
    val state = MutableStateFlow(VenteImmoState())
    val etat get() = state

    fun load(id: String) {
        screenModelScope.launch {
            val t = repository.transaction(id)
            state.update { it.copy(transaction = t.valueOrNull ?: it.transaction, error = t.errorMessage) }
        }
    }

    /** Abandoning is confirmed first ([annulation]); any other step is asked at once. */
    fun demanderChangementEtape(etape: String) {
        if (etape == "annulee") state.update { it.copy(annulation = etape) }
        else geste("Étape enregistrée.") { repository.etapeVente(it, etape) }
    }

    /** The sale page's « Passer à » (`ActionVente.Avancer`): asks for step [etape]. */
    fun advance(etape: String) = demanderChangementEtape(etape)

    fun annulerEtape(etape: String) {
        state.update { it.copy(annulation = null) }
        geste("Vente abandonnée.") { repository.etapeVente(it, etape) }
    }

    fun renoncerEtape() = state.update { it.copy(annulation = null) }

    /** The dialog's confirmation: the step asked ([VenteImmoState.annulation]) is sent. */
    fun confirmerEtape() {
        state.value.annulation?.let { annulerEtape(it) }
    }

    fun demanderDepot() = state.update { it.copy(target = CibleVente(TargetKind.DEPOT), hint = null) }

    /** The seller's conclusion: the escrow pays the seller, the commission is kept. */
    fun demanderPaiement() = state.update { it.copy(target = CibleVente(TargetKind.CONCLUSION), hint = null) }

    fun open(role: ContactRole, kind: TargetKind) {
        if (kind == TargetKind.DEPOT || kind == TargetKind.CONCLUSION) state.update { it.copy(target = CibleVente(kind), hint = null) }
        else if (kind == TargetKind.CALL) state.update { it.copy(cible = role) }
    }

    fun fermerConfirmation() = state.update { it.copy(target = null, hint = null) }

    /** Sends the move waiting with [pin]; a refusal stays in the dialog as its hint. */
    fun confirmer(pin: String) {
        val cible = state.value.target ?: return
        val id = state.value.transaction?.id ?: return
        if (state.value.busy) return
        screenModelScope.launch {
            state.update { it.copy(busy = true, hint = null) }
            val r = if (cible.kind == TargetKind.DEPOT) repository.deposer(id, cible.cle, pin) else repository.conclure(id, cible.cle, pin)
            state.update {
                if (r is SuccessResult) it.copy(busy = false, target = null, message = if (cible.kind == TargetKind.DEPOT) "Dépôt versé en séquestre." else "Vente conclue.")
                else it.copy(busy = false, hint = r.errorMessage)
            }
            if (r is SuccessResult) load(id)
        }
    }

    /** Shares my verified identity with the sale's file. */
    fun demanderIdentites() {
        val id = state.value.transaction?.id ?: return
        screenModelScope.launch {
            state.update { it.copy(demandeNomsBusy = true, error = null) }
            val partie = repository.dossierDeLaVente(id).valueOrNull?.maPartie
            val r: ApiResult<*>? = partie?.let { repository.partagerIdentite(it.id) }
            val relu = repository.dossierDeLaVente(id).valueOrNull
            state.update {
                it.copy(demandeNomsBusy = false, error = r?.errorMessage ?: if (partie == null) "Aucun dossier de vente." else null,
                    message = relu?.let(::constatIdentitePartageeVente))
            }
        }
    }

    // The sale page's other gestures: no call of the sources serves them, and its tab offers no control for them.
    fun marquerContacte() = Unit
    fun demanderListing() = Unit
    fun demanderDossierComplet() = Unit
    fun openMesseries() = Unit
    fun saisirDernierPrix() = Unit
    fun demanderHonoraires() = Unit
    fun publierDossier() = Unit
    fun openMessage() = Unit

    private fun geste(succes: String, call: suspend (String) -> ApiResult<*>) {
        val id = state.value.transaction?.id ?: return
        if (state.value.busy) return
        screenModelScope.launch {
            state.update { it.copy(busy = true, error = null, message = null) }
            val r = call(id)
            state.update { it.copy(busy = false, error = r.errorMessage, message = if (r is SuccessResult) succes else null) }
            if (r is SuccessResult) load(id)
        }
    }
}

/** The file of a sale (`GET /immobilier/transactions/{id}/dossier`), read again when the sale's step changes. */
class DossierVenteViewModel(val repository: ImmobilierRepository) : ScreenModel {
    val state = MutableStateFlow(DossierVenteState())

    fun charger(transactionId: String, etape: String?) {
        state.update { it.copy(source = SourceDossierVente(transactionId, etape)) }
        rafraichir()
    }

    fun read() = rafraichir()

    /** The sale and step the file was asked for, and the file asked again from them (glue `app.ui.screens.ActionReference` 14). */
    val source: SourceDossierVente? get() = state.value.source
    fun chargerDossier(source: SourceDossierVente) = charger(source.transactionId, source.etape)

    private var geste: Job? = null

    /**
     * Sends gesture [envoi] on the file, reads the file back and shows [constat]'s confirmation: a success
     * when [valide] passes (or is absent), else a notice; one gesture at a time.
     */
    fun executerGeste(envoi: suspend () -> ApiResult<*>, valide: ((DossierDeLaVente) -> Any?)?, constat: (DossierDeLaVente) -> Any?) {
        val source = state.value.source ?: return
        if (state.value.envoi) return
        state.update { it.copy(envoi = true, erreur = null, succes = null, info = null) }
        geste = screenModelScope.launch {
            val r = envoi()
            val relu = if (r is SuccessResult) repository.dossierDeLaVente(source.transactionId).valueOrNull else null
            val message = relu?.let(constat) as String?
            state.update {
                when {
                    r !is SuccessResult -> it.copy(envoi = false, erreur = r.errorMessage)
                    relu == null -> it.copy(envoi = false, erreur = "Votre geste est envoyé, mais le dossier n’a pas pu être relu : rechargez pour voir où il en est.")
                    message == null -> it.copy(envoi = false, dossier = relu, erreur = "Le dossier relu ne montre pas ce changement. Rechargez, puis réessayez.")
                    valide?.invoke(relu) != false -> it.copy(envoi = false, dossier = relu, succes = message)
                    else -> it.copy(envoi = false, dossier = relu, info = message)
                }
            }
        }
    }

    /** The gesture running given up; what it sent stays sent. */
    fun annuler() {
        geste?.cancel()
        state.update { it.copy(envoi = false) }
    }

    suspend fun partagerIdentite(identite: GesteDossierVente.PartagerIdentite) = repository.partagerIdentite(identite.partieId)

    /** The agreement's signatures (made outside the app) read onto the file. */
    suspend fun signer(dossier: DossierDeLaVente) = repository.synchroniserConvention(dossier.id)

    fun rafraichir() {
        val source = state.value.source ?: return
        screenModelScope.launch {
            state.update { it.copy(chargement = true) }
            val r = repository.dossierDeLaVente(source.transactionId)
            state.update { it.copy(chargement = false, lu = r is SuccessResult, dossier = r.valueOrNull, erreur = r.errorMessage) }
        }
    }
}

/** My sale transactions. */
data class TransactionsState(
    val transactions: List<TransactionImmobilier> = emptyList(),
    val isLoading: Boolean = true,
    val error: String? = null,
)

class TransactionsImmoViewModel(val repository: ImmobilierRepository) : ScreenModel {
    val uiState = MutableStateFlow(TransactionsState())

    /** No checkout is opened from this list: nothing is emitted yet. */
    val sideEffect = MutableSharedFlow<app.immobilier.screens.PaiementSideEffect>()

    init {
        screenModelScope.launch {
            val r = repository.mesTransactions()
            uiState.update { it.copy(transactions = r.valueOrNull ?: it.transactions, isLoading = false, error = r.errorMessage) }
        }
    }
}
