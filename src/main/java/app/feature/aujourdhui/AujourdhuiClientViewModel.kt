package app.feature.aujourdhui

import app.data.network.WalletClient
import app.marketplace.network.FetchCommandesCall
import app.marketplace.network.MarketplaceApi
import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.messaging.MessagerieRepository
import com.brivaro.app.data.repositories.ApiClient
import com.brivaro.app.data.repositories.fetchSavingsGoalsCall
import com.brivaro.app.data.transport.ActiveCourseCall
import com.brivaro.app.data.transport.TransportClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/** Statuts d'une commande du Marché encore en cours, sous leurs deux graphies (celles de `StatutCommande`). */
private val STATUTS_EN_COURS = setOf(
    "en_attente", "en_attente_paiement", "confirmee", "payee", "en_preparation", "preparation", "prete", "expedition", "expediee", "en_livraison",
)

/** The dashboard's model under the name the Kotlin screen and its module give it. */
typealias AujourdhuiClientViewModel = AujourdhuiScreenModel

/**
 * Le tableau de bord Aujourd'hui : chaque section se lit à part, et l'échec de l'une laisse les autres
 * (named as the compiled screen and its refresh, `StateRefreshLambda`, read it).
 */
class AujourdhuiScreenModel(
    private val wallet: WalletClient,
    private val transport: TransportClient,
    private val marche: MarketplaceApi,
    private val epargne: ApiClient,
    private val messagerie: MessagerieRepository,
) : ScreenModel {

    private val state = MutableStateFlow(AujourdhuiUiState())
    val uiState: StateFlow<AujourdhuiUiState> = state.asStateFlow()

    /** Reads every section again (the compiled screen's retry, glue `ScreenLambda` 4). */
    fun charger() = refreshAll()

    fun refreshAll() {
        state.value = AujourdhuiUiState()
        lire({ wallet.getWallet().getOrThrow() }) { s, v -> s.copy(portefeuille = v) }
        lire({ ActiveCourseCall(transport)() }) { s, v -> s.copy(course = v) }
        lire({
            val enCours = FetchCommandesCall(marche)().filter { it.statut in STATUTS_EN_COURS }
            CommandesEnCours(enCours.size, enCours.firstOrNull())
        }) { s, v -> s.copy(commandes = v) }
        lire({ epargne.fetchSavingsGoalsCall().filter { it.status == "active" } }) { s, v -> s.copy(objectifs = v) }
        lire({
            when (val r = messagerie.fetchUnreadTotal()) {
                is SuccessResult -> r.data.total
                is ErrorResult -> throw IllegalStateException(r.message)
                NetworkError -> throw IllegalStateException("Réseau indisponible")
            }
        }) { s, v -> s.copy(messagesNonLus = v) }
    }

    // One section's request, 20 s at most; its outcome goes into the state.
    private fun <T> lire(requete: suspend () -> T, poser: (AujourdhuiUiState, SectionState<T>) -> AujourdhuiUiState) {
        screenModelScope.launch {
            val section: SectionState<T> = try {
                withTimeoutOrNull(20_000L) { SectionLoaded(requete()) } ?: SectionFailed("Le serveur n'a pas répondu à temps")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                SectionFailed(e.message ?: "Réseau indisponible")
            }
            state.update { poser(it, section) }
        }
    }
}
