package app.restaurant.screen

import com.brivaro.app.data.restaurant.Plat
import androidx.compose.material3.SnackbarHostState
import app.math.messageOf
import app.network.SuccessResult
import app.network.safeApiCall
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.marketplace.AdresseLivraisonRequest
import com.brivaro.app.data.marketplace.DevisCommande
import com.brivaro.app.data.restaurant.CommandeRestaurant
import com.brivaro.app.data.restaurant.CommandeRestaurantRequest
import com.brivaro.app.data.restaurant.DevisRestaurantRequest
import com.brivaro.app.data.restaurant.RestaurantClient
import com.brivaro.app.data.restaurant.RestaurantFiche
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** A cart line: a dish, its quantity and the options chosen. */
data class DialogContentHolder(val platId: String, val quantite: Int, val choix: List<String> = emptyList()) {
    val line get() = platId
    val quantity get() = quantite
    val options get() = choix
}

/** What [CartHelper.updateCartQuantity] gives: the new cart, or why the quantity is refused. */
sealed interface NavRoute
data class AideHelpArticle(val panier: List<DialogContentHolder>) : NavRoute
data class FeedUiState(val message: String) : NavRoute

/** Amounts in a currency named by its code. */
internal object PriceFormatter {
    fun format(montant: Long, devise: String): String = CartHelper.formatPrice(montant, devise)
}

data class RestaurantUiState(
    val fiche: RestaurantFiche? = null,
    val panier: List<DialogContentHolder> = emptyList(),
    val devis: DevisCommande? = null,
    val devisEnCours: Boolean = false,
    val commande: CommandeRestaurant? = null,
    /** What the snackbar shows next (once). */
    val snackbarMessage: String? = null,
    /** False while a payment is being sent. */
    val paymentEnabled: Boolean = true,
    /** Why the last payment was refused. */
    val paymentLabel: String? = null,
) {
    val message: String? get() = snackbarMessage
    val isSubmitting: Boolean get() = !paymentEnabled
    val cart: List<DialogContentHolder> get() = panier
}

/** The restaurant's screen model under the name the shop actions use. */
typealias ShopService = RestaurantScreenModel
/** The model, its state and the screen's parameters under the names of the screen's load and snackbar effects. */
typealias DiasporaApi = RestaurantScreenModel
typealias ActionKind = RestaurantUiState
typealias FinanceClientHolder = RestaurantScreen
internal val FinanceClientHolder.identifiant: String get() = boutiqueId

/** A restaurant's card, the cart, its quote and the order paid with the PIN. */
class RestaurantScreenModel(private val client: RestaurantClient) : ScreenModel {
    internal val mutableState = MutableStateFlow(RestaurantUiState())
    val state: StateFlow<RestaurantUiState> = mutableState.asStateFlow()
    private var boutiqueId = ""
    private var devisJob: Job? = null

    fun charger(id: String) = load(id)

    fun load(id: String) {
        boutiqueId = id
        screenModelScope.launch {
            val result = safeApiCall { client.fiche(id) }
            mutableState.update { it.copy(fiche = (result as? SuccessResult)?.data ?: it.fiche, snackbarMessage = messageOf(result)) }
        }
    }

    /** Adds [quantite] portions of a dish, within what is left of it today; [choix], when given, pick the line with these options (a new one when the dish has none such), else the dish's first line. */
    fun ajouter(platId: String, quantite: Int = 1, choix: List<String>? = null) {
        val plat = state.value.fiche?.plats?.firstOrNull { it.id == platId } ?: return
        CartHelper.unavailableReason(plat)?.let { raison -> mutableState.update { it.copy(snackbarMessage = raison) }; return }
        val panier = state.value.panier
        val ligne = panier.firstOrNull { it.platId == platId && (choix == null || it.choix.sorted() == choix.sorted()) }
        val avecLigne = if (ligne == null) panier + DialogContentHolder(platId, 0, choix.orEmpty()) else panier
        appliquer(CartHelper.updateCartQuantity(avecLigne, plat, (ligne?.quantite ?: 0) + quantite, ligne?.choix ?: choix.orEmpty()))
    }

    /** A dish chosen on the card, with the options picked for it ([addToCart], none for a dish without options): one portion goes in the cart. */
    fun openPlat(plat: Plat, addToCart: Map<String, String>) {
        this.addToCart(plat, addToCart.mapValues { listOf(it.value) })
    }

    /** The dish dialog's choice (glue `LambdaDispatcher` 24): [quantite] portions of [plat] with the options [choix] picked by group, once [CartHelper.validateChoices] accepts them; false when it could not go in. */
    fun addToCart(plat: Plat, choix: Map<*, *>, quantite: Int = 1): Boolean {
        @Suppress("UNCHECKED_CAST") val parGroupe = choix as Map<String, List<String>>
        CartHelper.validateChoices(plat, parGroupe)?.let { m -> mutableState.update { it.copy(snackbarMessage = m) }; return false }
        val avant = state.value.panier
        ajouter(plat.id, quantite, parGroupe.values.flatten())
        return state.value.panier != avant
    }

    /** Removes the dish's line with the options [choix], or all its lines when [choix] is null. */
    fun retirer(platId: String, choix: List<String>? = null) {
        val plat = state.value.fiche?.plats?.firstOrNull { it.id == platId } ?: return
        appliquer(CartHelper.updateCartQuantity(state.value.panier, plat, 0, choix))
    }

    private fun appliquer(route: NavRoute) = when (route) {
        is AideHelpArticle -> mutableState.update { it.copy(panier = route.panier) }
        is FeedUiState -> mutableState.update { it.copy(snackbarMessage = route.message) }
    }

    /** Quotes the cart for [adresse]; without an address or a cart there is no quote. */
    fun prepare(adresse: AdresseLivraisonRequest?, codePromo: String?) {
        devisJob?.cancel()
        val panier = state.value.panier
        if (adresse == null || panier.isEmpty()) {
            mutableState.update { it.copy(devis = null, devisEnCours = false) }
            return
        }
        devisJob = screenModelScope.launch {
            mutableState.update { it.copy(devisEnCours = true) }
            val result = safeApiCall { client.devis(boutiqueId, DevisRestaurantRequest(CartHelper.toArticleRequests(panier), adresse, codePromo)) }
            mutableState.update { it.copy(devis = (result as? SuccessResult)?.data, devisEnCours = false, snackbarMessage = messageOf(result) ?: it.message) }
        }
    }

    fun creerEtPayer(adresse: AdresseLivraisonRequest, sessionId: String, codePromo: String?, pin: String) {
        screenModelScope.launch {
            mutableState.update { it.copy(paymentEnabled = false, paymentLabel = null) }
            val demande = CommandeRestaurantRequest(CartHelper.toArticleRequests(state.value.panier), adresse, codePromo, pin)
            when (val result = safeApiCall { client.commander(boutiqueId, sessionId, demande) }) {
                is SuccessResult -> mutableState.update { it.copy(commande = result.data, panier = emptyList(), devis = null, paymentEnabled = true) }
                else -> mutableState.update { it.copy(paymentEnabled = true, paymentLabel = messageOf(result)) }
            }
        }
    }

    /** Reads the order's status from the restaurant and tells it. */
    fun track(commande: CommandeRestaurant, navigator: Navigator) {
        screenModelScope.launch {
            val result = safeApiCall { client.commande(commande.id) }
            val statut = (result as? SuccessResult)?.data?.statut ?: commande.statut
            mutableState.update { it.copy(commande = null, snackbarMessage = "Commande ${commande.id} : $statut") }
        }
    }

    /** Shows [message], then clears it so that it shows once. */
    suspend fun showMessage(message: String?, snackbar: SnackbarHostState) {
        if (message == null) return
        snackbar.showSnackbar(message)
        mutableState.update { if (it.message == message) it.copy(snackbarMessage = null) else it }
    }
}
