/*
 * Loads an acquisition file between private parties, then the sale it points to and that sale's
 * property, and turns them into one DossierParticulier. The model exposes that through a read-only
 * state flow. It also keeps the extra fees typed by the user inside the file's fee total. Moving
 * the sale to its next step reloads the file through openDossier, which adds the typed fees again.
 */
package app.feature.immobilier

import app.immobilier.remote.ImmobilierRepository
import app.immobilier.screens.LoadState
import app.immobilier.screens.SendState
import app.network.SuccessResult
import app.result.errorMessage
import app.result.valueOrNull
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.immobilier.BienDetail
import com.brivaro.app.domain.immobilier.etapeSuivanteVente
import com.brivaro.app.domain.immobilier.honorairesA
import com.brivaro.app.domain.immobilier.maPartie
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * An acquisition file between private parties as its acquisition page shows it: the sale it was
 * opened from (its step as [statut], its price, the fees the reader bears), the property and the
 * other party as contact.
 */
data class DossierParticulier(
    val dossierId: String,
    val transactionId: String,
    val statut: String,
    val statutSuivant: String?,
    val bienId: String?,
    val bien: BienDetail?,
    val prix: Double,
    val fraisTotal: Double,
    val ajouteLe: String,
    val contactNom: String?,
    val commentaires: List<String>,
    val historique: List<String> = emptyList(),
    val annonceUrl: String? = null,
    val siteExterneUrl: String? = null,
    val originelUrl: String? = null,
    val refAnnonce: String? = null,
    val ngrokUp: Boolean? = null,
) {
    /**
     * fraisTotal already includes the typed fees, so with prix 100000, fees borne 5000 and "2000"
     * typed, the total is 107000.
     */
    val prixTotal: Double get() = prix + fraisTotal
}

data class DossierParticuliersState(
    val loadState: LoadState<DossierParticulier> = LoadState.Loading,
    val sendState: SendState = SendState.Idle,
    val dossier: DossierParticulier? = null,
    /** The other fees typed, as typed; they count in the total once they read as a number. */
    val fraisInput: String = "",
    val contactNotFound: Boolean = false,
    val templateAchat: String? = null,
    val lastTemplateInfo: String? = null,
)

class DossierParticuliersViewModel(val repository: ImmobilierRepository) : ScreenModel {
    /**
     * Private and mutable: it changes only through the methods below, and the screen reads
     * stateFlow.
     */
    private val state = MutableStateFlow(DossierParticuliersState())
    val stateFlow = state.asStateFlow()

    /** Reads the file, then the sale it was opened from and its property. */
    fun openDossier(dossierId: String) {
        screenModelScope.launch {
            state.update { it.copy(loadState = LoadState.Loading) }
            val acquisition = repository.dossier(dossierId)
            val transactionId = acquisition.valueOrNull?.dossier?.transactionId
            val sale = transactionId?.let { repository.transaction(it) }
            val t = sale?.valueOrNull
            // Reached when the file has no transactionId or the sale read failed. The message
            // comes from the sale result if one was asked for, else from the file read, with a
            // fixed text when neither carries one.
            if (t == null) {
                val erreur = (sale ?: acquisition).errorMessage ?: "Ce dossier n’est lié à aucune vente."
                state.update { it.copy(loadState = LoadState.Error(erreur)) }
                return@launch
            }
            // The file's value is present here, because the transactionId was read from it. Any
            // role other than "acquereur" counts as the seller: the fees are then reckoned for
            // "vendeur" and the contact is the buyer.
            val acquereur = maPartie(acquisition.valueOrNull!!)?.role == "acquereur"
            val partie = if (acquereur) "acquereur" else "vendeur"
            val d = DossierParticulier(
                dossierId = dossierId,
                transactionId = t.id,
                statut = if (t.etape == "offre_acceptee" && t.escrowId != null) "acompte" else t.etape,
                statutSuivant = etapeSuivanteVente(t.etape),
                bienId = t.bienId.ifEmpty { null },
                bien = repository.bien(t.bienId).valueOrNull,
                prix = t.montant,
                fraisTotal = honorairesA(t.honorairesPrevus?.aCharge, t.honorairesPrevus?.montant, partie) ?: 0.0,
                ajouteLe = t.createdAt,
                contactNom = if (acquereur) t.vendeurNom else t.acheteurNom,
                commentaires = listOfNotNull(t.offreMessage),
            )
            // Fees typed before a reload are added again here. Without this, the total would drop
            // them after passerAuStatutSuivant.
            state.update { s ->
                val autreFrais = s.fraisInput.replace(',', '.').toDoubleOrNull() ?: 0.0
                val dd = d.copy(fraisTotal = d.fraisTotal + autreFrais)
                s.copy(loadState = LoadState.Success(dd), dossier = dd, contactNotFound = dd.contactNom == null)
            }
        }
    }

    fun setFraisInput(texte: String) {
        state.update { s ->
            val avant = s.fraisInput.replace(',', '.').toDoubleOrNull() ?: 0.0
            val apres = texte.replace(',', '.').toDoubleOrNull() ?: 0.0
            val d = s.dossier?.let { it.copy(fraisTotal = it.fraisTotal - avant + apres) }
            // Before any file is loaded, only the text is kept and loadState is left as it is.
            s.copy(fraisInput = texte, dossier = d, loadState = d?.let { LoadState.Success(it) } ?: s.loadState)
        }
    }

    /** Moves the sale to its next step, then reads the file again. */
    fun passerAuStatutSuivant() {
        val d = state.value.dossier ?: return
        val suivant = d.statutSuivant ?: return
        // A step change already being sent blocks a second one.
        if (state.value.sendState is SendState.Loading) return
        screenModelScope.launch {
            state.update { it.copy(sendState = SendState.Loading) }
            val r = repository.etapeVente(d.transactionId, suivant)
            state.update { it.copy(sendState = if (r is SuccessResult) SendState.Success else SendState.Error(r.errorMessage ?: "Échec.")) }
            // Reloads only after success; sendState stays Success while loadState goes back to
            // Loading.
            if (r is SuccessResult) openDossier(d.dossierId)
        }
    }
}
