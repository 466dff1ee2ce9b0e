package app.agriculture

import app.agriculture.api.AgricultureClient
import app.agriculture.api.fetchProducteurProfil
import app.agriculture.api.fetchRecoltesProducteur
import app.agriculture.api.fetchTableauBord
import app.math.messageOf
import app.network.ErrorResult
import app.network.SuccessResult
import app.network.safeApiCall
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.domain.agriculture.CommandeAgricole
import com.brivaro.app.domain.agriculture.IntrantAgricole
import com.brivaro.app.domain.agriculture.PrixMarcheAgricole
import com.brivaro.app.domain.agriculture.ProducteurProfil
import com.brivaro.app.domain.agriculture.RecolteAgricole
import com.brivaro.app.domain.agriculture.StatutCommandeAgricole
import com.brivaro.app.domain.agriculture.TableauBordProducteur
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The detail screen's glue name for [RecolteDetailScreenModel]. */
typealias AgricultureInteractor = RecolteDetailScreenModel

/** État de l'espace producteur : [isProducer] null tant que le profil n'est pas connu. */
data class AgriculturalOrderState(
    val isLoading: Boolean = true,
    val isSubmitting: Boolean = false,
    val error: String? = null,
    val message: String? = null,
    val isProducer: Boolean? = null,
    val profile: ProducteurProfil? = null,
    val dashboard: TableauBordProducteur? = null,
    val harvests: List<RecolteAgricole> = emptyList(),
    val orders: List<CommandeAgricole> = emptyList(),
    val processingOrderId: String? = null,
    val intrants: List<IntrantAgricole> = emptyList(),
    val prixMarche: List<PrixMarcheAgricole> = emptyList(),
    /** No call of the app serves monthly passes or phytosanitary formulas: these stay empty. */
    val mesPasses: List<String> = emptyList(),
    val formulas: List<FormulePhytosanitaire> = emptyList(),
) {
    /** [isProducer] under the name the glue `app.agence.screens.ScreenLambda` 1 reads. */
    val estProducteur get() = isProducer
    val incomingOrders: List<CommandeAgricole> get() = orders.filter { it.statut == StatutCommandeAgricole.EN_ATTENTE.name }
    val myHarvests: List<RecolteAgricole> get() = harvests
    /** One entry per crop still on sale (the crop keys the list). */
    val recoltesActives: List<RecolteAgricole> get() = harvests.filter { it.statut == "disponible" }.distinctBy { it.culture }
}

data class FormulePhytosanitaire(val nomFormule: String)

/** The producer's registration, as the coroutine `inscrire` launches (the glue `ScreenModelFunctionRef` launches it too). */
class SearchCoroutine(
    private val viewModel: AgriculturalOrderViewModel,
    private val nomExploitation: String,
    private val typeExploitation: String,
    private val region: String,
    private val superficieHa: Double?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.inscrireProducteur(nomExploitation, typeExploitation, region, superficieHa ?: 0.0)
}

/** Espace producteur : inscription, tableau de bord, récoltes, commandes reçues, intrants. */
class AgriculturalOrderViewModel(private val client: AgricultureClient) : ScreenModel {
    private val _state = MutableStateFlow(AgriculturalOrderState())
    val state: StateFlow<AgriculturalOrderState> = _state.asStateFlow()
    val uiState: StateFlow<AgriculturalOrderState> get() = state

    fun refresh() {
        screenModelScope.launch {
            _state.update { it.copy(isLoading = true, error = null) }
            when (val profil = safeApiCall { client.fetchProducteurProfil() }) {
                is SuccessResult -> {
                    val dashboard = safeApiCall { client.fetchTableauBord() }
                    val harvestsResult = safeApiCall { client.fetchRecoltesProducteur() }
                    val harvests = (harvestsResult as? SuccessResult)?.data ?: _state.value.harvests
                    val orders = client.fetchCommandesProducteur()
                    val intrants = client.fetchMesIntrants()
                    // The indicative price of each product the producer sells.
                    val prix = harvests.map { it.produit }.distinct().mapNotNull { produit ->
                        (client.fetchPrixMarche(produit, null) as? SuccessResult)?.data?.firstOrNull()
                    }
                    _state.update {
                        it.copy(
                            isLoading = false, isProducer = true, profile = profil.data, harvests = harvests, prixMarche = prix,
                            dashboard = (dashboard as? SuccessResult)?.data ?: it.dashboard,
                            orders = (orders as? SuccessResult)?.data ?: it.orders,
                            intrants = (intrants as? SuccessResult)?.data ?: it.intrants,
                            error = messageOf(dashboard) ?: messageOf(orders) ?: messageOf(harvestsResult),
                        )
                    }
                }
                // 404: the user has no producer profile yet, the space shows the registration form.
                is ErrorResult -> _state.update { it.copy(isLoading = false, isProducer = if (profil.code == 404) false else it.isProducer, error = if (profil.code == 404) null else profil.message) }
                else -> _state.update { it.copy(isLoading = false, error = messageOf(profil)) }
            }
        }
    }

    fun reessayer() = refresh()

    fun clearError() = _state.update { it.copy(error = null) }

    fun inscrire(nomExploitation: String, typeExploitation: String, region: String, superficieHa: Double) {
        if (!_state.value.isSubmitting) screenModelScope.launch(block = SearchCoroutine(this, nomExploitation, typeExploitation, region, superficieHa, null))
    }

    internal suspend fun inscrireProducteur(nomExploitation: String, typeExploitation: String, region: String, superficieHa: Double) {
        _state.update { it.copy(isSubmitting = true, error = null) }
        when (val result = client.inscrireProducteur(nomExploitation, typeExploitation, region, superficieHa)) {
            is SuccessResult -> {
                _state.update { it.copy(isSubmitting = false, message = "Bienvenue, ${result.data.nomExploitation ?: "producteur"} !") }
                refresh()
            }
            else -> _state.update { it.copy(isSubmitting = false, error = messageOf(result)) }
        }
    }

    /** ACCEPTEE: the order's escrow goes to the producer; REFUSEE: the buyer is refunded. */
    fun changerStatutCommande(commandeId: String, statut: String) = updateOrderStatus(commandeId, statut)

    fun validateSequestration(commandeId: String) = updateOrderStatus(commandeId, StatutCommandeAgricole.ACCEPTEE.name)

    /** One order at a time; the space is reloaded once the new status is recorded. */
    fun updateOrderStatus(commandeId: String, statut: String) {
        if (_state.value.processingOrderId != null) return
        screenModelScope.launch {
            _state.update { it.copy(processingOrderId = commandeId, isSubmitting = true, error = null) }
            val result = client.changerStatutCommande(commandeId, statut)
            _state.update {
                it.copy(
                    processingOrderId = null, isSubmitting = false, error = messageOf(result),
                    message = if (result is SuccessResult) (if (statut == StatutCommandeAgricole.ACCEPTEE.name) "Commande acceptée." else "Commande refusée.") else it.message,
                )
            }
            if (result is SuccessResult) refresh()
        }
    }

    fun ajouterIntrant(nom: String) {
        screenModelScope.launch {
            when (val result = client.ajouterIntrant(nom)) {
                is SuccessResult -> _state.update { it.copy(intrants = result.data, message = "$nom ajouté à vos intrants.") }
                else -> _state.update { it.copy(error = messageOf(result)) }
            }
        }
    }
}
