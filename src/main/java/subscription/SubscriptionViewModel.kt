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
)

/** The user's recurring baskets and the restock predictions drawn from them. */
class SubscriptionViewModel(private val client: ApiClient) : ScreenModel {
    val state = MutableStateFlow(SubscriptionUiState())
    val uiState: StateFlow<SubscriptionUiState> get() = state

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
    private fun agir(libelle: String, action: suspend () -> Unit) {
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
}
