package subscription

import abonnement.api.ApiClient
import abonnement.api.fetchAbonnements
import abonnement.api.fetchPredictions
import abonnement.api.pauseAbonnement
import abonnement.api.removeArticleFromAbonnement
import abonnement.api.reportPrediction
import abonnement.api.resumeAbonnement
import app.math.messageOf
import app.network.SuccessResult
import app.network.safeApiCall
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.domain.abonnement.AbonnementMarche
import com.brivaro.app.domain.abonnement.PredictionReappro
import com.brivaro.app.data.marketplace.ArticleCommandeRequest
import com.brivaro.app.domain.marketplace.Produit
import app.network.ensureSuccess
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

data class SubscriptionUiState(
    val abonnements: List<AbonnementMarche> = emptyList(),
    val predictions: List<PredictionReappro> = emptyList(),
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    /** The action under way, then ([message]) what it did once the server took it. */
    val pendingAction: String? = null,
    val message: String? = null,
    /** The basket whose card switch ([SubscriptionViewModel.choisirAbonnement]) is running. */
    val abonnementEnCours: String? = null,
) {
    val pendingMarketId: String? get() = abonnementEnCours
}

/** The search for a product to put in the Marché cart, whose articles a new basket takes. */
data class PanierRecherche(val recherche: String = "", val resultatsRecherche: List<Produit> = emptyList())

/** The user's recurring baskets and the restock predictions drawn from them. */
class SubscriptionViewModel(private val client: ApiClient) : ScreenModel {
    val state = MutableStateFlow(SubscriptionUiState())
    val uiState: StateFlow<SubscriptionUiState> get() = state
    val panierState = MutableStateFlow(PanierRecherche())

    fun charger() {
        screenModelScope.launch {
            state.update { it.copy(isLoading = true) }
            val abonnements = safeApiCall { client.fetchAbonnements() }
            val predictions = safeApiCall { client.fetchPredictions() }
            state.update {
                it.copy(isLoading = false, abonnements = (abonnements as? SuccessResult)?.data ?: it.abonnements,
                    predictions = (predictions as? SuccessResult)?.data ?: it.predictions, errorMessage = messageOf(abonnements) ?: messageOf(predictions))
            }
        }
    }

    /** Runs [action] ([libelle] while it runs and once done), then reloads baskets and predictions; a refusal is shown. */
    internal fun agir(libelle: String, action: suspend () -> Unit) {
        state.update { it.copy(pendingAction = libelle, message = null) }
        screenModelScope.launch {
            val result = safeApiCall { action() }
            state.update { it.copy(pendingAction = null, message = libelle.takeIf { result is SuccessResult }) }
            if (result is SuccessResult) charger() else state.update { it.copy(errorMessage = messageOf(result)) }
        }
    }

    fun reporter(produitId: String) = agir("Livraison reportée") { client.reportPrediction(produitId) }
    fun pause(id: String) = agir("Abonnement mis en pause") { client.pauseAbonnement(id) }
    fun reprendre(id: String) = agir("Abonnement repris") { client.resumeAbonnement(id) }
    fun retirerArticle(id: String, articleId: String) = agir("Article retiré") { client.removeArticleFromAbonnement(id, articleId) }

    /** One [produit] into the Marché cart (POST /marche/panier/articles). */
    suspend fun ajouterProduit(produit: Produit) {
        val response = client.httpClient.post("/api/v1/marche/panier/articles") { setBody(ArticleCommandeRequest(produit.id, 1)) }
        response.ensureSuccess(response.bodyAsText())
    }

    /** Takes [articleId] out of the loaded basket that holds it. */
    suspend fun retirerArticle(articleId: String) {
        val abonnement = state.value.abonnements.firstOrNull { ab -> ab.articlesActifs.any { it.id == articleId } } ?: return
        client.removeArticleFromAbonnement(abonnement.id, articleId)
    }

    /** A basket card's switch: an active basket is paused, a paused one resumed ([SubscriptionUiState.abonnementEnCours] meanwhile); then the baskets are read again. */
    suspend fun choisirAbonnement(abonnement: AbonnementMarche) {
        state.update { it.copy(abonnementEnCours = abonnement.id, errorMessage = null) }
        val result = safeApiCall { if (abonnement.statut == "actif") client.pauseAbonnement(abonnement.id) else client.resumeAbonnement(abonnement.id) }
        state.update { it.copy(abonnementEnCours = null, errorMessage = messageOf(result)) }
        if (result is SuccessResult) charger()
    }
}
