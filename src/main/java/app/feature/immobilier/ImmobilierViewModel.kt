package app.feature.immobilier

import app.immobilier.remote.ImmobilierRepository
import app.network.SuccessResult
import app.result.errorMessage
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.immobilier.BienDetail
import com.brivaro.app.data.immobilier.BienImmobilier
import com.brivaro.app.data.immobilier.CandidatureLocation
import com.brivaro.app.data.immobilier.OffreImmobilier
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Filters of a listing search; null (or blank text) does not filter. */
data class RechercheFiltre(val typeBien: String? = null, val typeOffre: String? = null, val search: String? = null)

/** State of the immobilier screens: the search's pages, the property shown. */
data class ImmobilierUiState(
    val chargement: Boolean = false,
    val erreur: String? = null,
    val biens: List<BienImmobilier> = emptyList(),
    val total: Int = 0,
    val page: Int = 0,
    val totalPages: Int = 1,
    val bien: BienDetail? = null,
    val candidatures: List<CandidatureLocation> = emptyList(),
    val chargementOffres: Boolean = false,
    val offresEnvoyees: List<OffreImmobilier> = emptyList(),
    val offresRecues: List<OffreImmobilier> = emptyList(),
    val offresErreur: String? = null,
    /** What the last gesture on an offer did, and the sale its acceptance opened. */
    val message: String? = null,
    val transactionOuverte: String? = null,
    /** What is laid over the property's page, whose bar hides meanwhile (the glue wallet `ScreenContentLambda` 2); nothing lays one yet. */
    @JvmField val overlay: Any? = null,
) {
    // The same values under the names other screens read them by.
    val properties: List<BienImmobilier> get() = biens
    val availableCount: Int get() = total
    val isLoading: Boolean get() = chargement || chargementOffres
    val errorMessage: String? get() = erreur ?: offresErreur
    val receivedOffers: List<OffreImmobilier> get() = offresRecues
    val sentOffers: List<OffreImmobilier> get() = offresEnvoyees
}

/** The immobilier screen model shared by the hub, the property page and the immobilier lists. */
class ImmobilierViewModel(val api: ImmobilierRepository) : ScreenModel {
    val state = MutableStateFlow(ImmobilierUiState())
    val uiState: StateFlow<ImmobilierUiState> = state.asStateFlow()
    private var filtre = RechercheFiltre()
    private var chargementRecherche: Job? = null

    /** A new search: page 1 of [filtre]; the load of the previous search, if still running, is cancelled so it can't overwrite this one. */
    fun rechercher(filtre: RechercheFiltre) {
        this.filtre = filtre
        chargementRecherche?.cancel()
        chargementRecherche = screenModelScope.launch { loadPage(1, filtre) }
    }

    /** The hub's search as its map glue asks it (`app.feature.ads.ActionDispatcher` 23): blank text searches everything. */
    fun search(texte: String?, typeOffre: String?, typeBien: String?) = rechercher(RechercheFiltre(typeBien, typeOffre, texte?.ifBlank { null }))

    /** The next page of the current search, while there is one and nothing is loading. */
    fun pageSuivante() {
        val s = state.value
        if (!s.chargement && s.page < s.totalPages) chargementRecherche = screenModelScope.launch { loadPage(s.page + 1, filtre) }
    }

    fun loadBien(bienId: String) {
        state.update { it.copy(chargement = true, erreur = null) }
        screenModelScope.launch {
            val result = api.bien(bienId)
            state.update {
                if (result is SuccessResult) it.copy(chargement = false, bien = result.data) else it.copy(chargement = false, erreur = result.errorMessage)
            }
        }
    }

    fun load(bienId: String) = loadBien(bienId)

    /** My properties. */
    fun chargerMesBiens() {
        state.update { it.copy(chargement = true, erreur = null) }
        screenModelScope.launch {
            val result = api.mesBiens()
            state.update {
                if (result is SuccessResult) it.copy(chargement = false, biens = result.data) else it.copy(chargement = false, erreur = result.errorMessage)
            }
        }
    }

    /** Puts an offline listing of mine back online, then reads my properties again. */
    fun republier(bienId: String) {
        screenModelScope.launch {
            val result = api.republier(bienId)
            if (result is SuccessResult) chargerMesBiens() else state.update { it.copy(erreur = result.errorMessage) }
        }
    }

    /** Adds the property shown to my favourites, or takes it off. */
    fun basculerFavori(bienId: String) {
        screenModelScope.launch {
            val result = api.basculerFavori(bienId)
            state.update { s ->
                if (result is SuccessResult) s.copy(bien = s.bien?.copy(isFavori = result.data.favori)) else s.copy(erreur = result.errorMessage)
            }
        }
    }

    /** The caller's rental applications. */
    fun loadCandidatures() {
        state.update { it.copy(chargement = true, erreur = null) }
        screenModelScope.launch {
            val result = api.mesCandidatures()
            state.update {
                if (result is SuccessResult) it.copy(chargement = false, candidatures = result.data) else it.copy(chargement = false, erreur = result.errorMessage)
            }
        }
    }

    /** My offers, sent and received; the offers screen calls it under both names. */
    fun chargerAideRouge() {
        state.update { it.copy(offresErreur = null) }
        screenModelScope.launch { loadMesOffres() }
    }

    fun chargerDemandesRecues() = chargerAideRouge()

    /** The seller accepts a received offer: the sale it opens is shown, my offers read again. */
    fun accepterOffre(offreId: String) {
        screenModelScope.launch {
            val result = api.accepterOffre(offreId)
            state.update {
                if (result is SuccessResult) it.copy(message = "Offre acceptée : la vente est ouverte.", transactionOuverte = result.data.transaction?.id, offresErreur = null)
                else it.copy(offresErreur = result.errorMessage, message = result.errorMessage)
            }
            loadMesOffres()
        }
    }

    /** Removes my listing [bienId] (`DELETE /immobilier/biens/{id}`); a refusal is shown as the message. */
    suspend fun supprimerOffre(bienId: String) {
        val result = api.supprimerBien(bienId)
        if (result !is SuccessResult) state.update { it.copy(message = result.errorMessage ?: "Suppression impossible.") }
    }
}

/** Told which listing was removed, once its removal is launched. */
fun interface OffreDeletedCallback {
    fun onOffreDeleted(bienId: String)
}
