package marketplace

import app.marketplace.network.AccepterOffreCall
import app.marketplace.network.ConfirmerReceptionCall
import app.marketplace.network.CreerCommandeCall
import app.marketplace.network.FetchPanierCall
import app.marketplace.network.SubmitDevisCommandeCall
import app.marketplace.network.UpdatePanierArticleCall
import app.marketplace.network.ajouterPanierArticle
import app.marketplace.network.precommanderProduit
import app.marketplace.network.demanderRetourCommande
import com.brivaro.app.data.marketplace.AdresseLivraisonRequest
import com.brivaro.app.data.marketplace.ArticleCommandeRequest
import com.brivaro.app.data.marketplace.CreerCommandeRequest
import com.brivaro.app.data.marketplace.DevisCommande
import com.brivaro.app.domain.marketplace.ArticlePanier
import app.marketplace.network.FetchCommandesCall
import app.marketplace.network.FetchCommandeCall
import app.marketplace.network.FetchSuiviCommandeCall
import app.marketplace.network.FetchCommandeRetoursCall
import com.brivaro.app.domain.marketplace.RetourCommande
import cafe.adriel.voyager.core.screen.Screen
import com.brivaro.app.data.marketplace.SuiviCommande
import com.brivaro.app.data.marketplace.VersementSequestreCommande
import com.brivaro.app.domain.marketplace.Commande
import app.marketplace.network.FetchEncheresInverseesCall
import app.marketplace.network.FetchProduitsCall
import com.brivaro.app.domain.marketplace.Produit
import app.marketplace.network.MarketplaceApi
import app.math.messageOf
import app.network.SuccessResult
import app.network.safeApiCall
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.domain.marketplace.EnchereInversee
import com.brivaro.app.domain.marketplace.OffreEnchereInversee
import com.brivaro.app.domain.marketplace.Boutique
import app.marketplace.network.FetchBoutiqueCall
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** L'état du Marché sous le nom que lui donnent certains de ses lecteurs. */
typealias MarketplaceUiState = MarketplaceState

/** Le modèle du Marché sous le nom que lui donne la liste des commandes de la glue (`LambdaDispatcher` 12). */
typealias CommandeActions = MarketplaceViewModel

/** État du Marché tel que ses écrans le lisent. */
data class MarketplaceState(
    val encheres: List<EnchereInversee> = emptyList(),
    val chargement: Boolean = false,
    val erreur: String? = null,
    val commandes: List<Commande> = emptyList(),
    val commandeCourante: Commande? = null,
    val suivi: SuiviCommande? = null,
    val confirmationEnCours: Boolean = false,
    val versement: VersementSequestreCommande? = null,
    val panier: List<ArticlePanier> = emptyList(),
    val devis: DevisCommande? = null,
    val devisEnCours: Boolean = false,
    val commandeEnCours: Boolean = false,
    val commandeCree: Commande? = null,
    val paiementErreur: String? = null,
    val catalogue: List<Produit> = emptyList(),
    val searchQuery: String = "",
    val selectedCategory: String? = null,
    val boutique: Boutique? = null,
    /** The reverse auction selected, and its offers. */
    val enchereSelectionnee: String? = null,
    val demandesOffres: List<OffreEnchereInversee> = emptyList(),
    val retours: List<RetourCommande> = emptyList(),
) {
    val chargementDevis: Boolean get() = devisEnCours
    /** The catalogue as the marketplace lists it: the typed search and the chosen category. */
    val produits: List<Produit> get() = catalogue.filter {
        it.nom.contains(searchQuery.trim(), ignoreCase = true) && (selectedCategory == null || it.categorie == selectedCategory)
    }
    val items: List<Produit> get() = produits
    val message: String? get() = erreur
    /** A load running, during which the return page's refresh is not started again. */
    val isProcessing: Boolean get() = chargement
    /** A receipt being confirmed, during which another is not sent (glue `LambdaDispatcher` 11). */
    val busy: Boolean get() = confirmationEnCours
    /** The number of articles in the cart, its badge. */
    fun count(): Int = panier.sumOf { it.quantite }
}

/** Le Marché : les enchères inversées et l'acceptation d'une offre, le détail d'une commande et sa réception. */
class MarketplaceViewModel(private val api: MarketplaceApi) : ScreenModel {
    private val _uiState = MutableStateFlow(MarketplaceState())
    val uiState: MutableStateFlow<MarketplaceState> get() = _uiState
    val state: StateFlow<MarketplaceState> get() = uiState

    /** The Marché's catalogue (GET /marche/produits). */
    fun loadMarketplace() {
        screenModelScope.launch {
            _uiState.update { it.copy(chargement = true, erreur = null) }
            val result = safeApiCall { FetchProduitsCall(api)() }
            _uiState.update { it.copy(catalogue = (result as? SuccessResult)?.data ?: it.catalogue, chargement = false, erreur = messageOf(result)) }
        }
    }

    /** The catalogue read again with [categorie] as the list's filter; the server gives it whole, so any [page] reloads it. */
    suspend fun chargerProduits(page: Int, categorie: String?) {
        _uiState.update { it.copy(chargement = true, erreur = null, selectedCategory = categorie) }
        val result = safeApiCall { FetchProduitsCall(api)() }
        _uiState.update { it.copy(catalogue = (result as? SuccessResult)?.data ?: it.catalogue, chargement = false, erreur = messageOf(result)) }
    }

    /** A shop's page (GET /marche/boutiques/{id}). */
    fun chargerBoutique(boutiqueId: String) {
        screenModelScope.launch {
            _uiState.update { it.copy(erreur = null) }
            val result = safeApiCall { FetchBoutiqueCall(api, boutiqueId)() }
            _uiState.update { it.copy(boutique = (result as? SuccessResult)?.data ?: it.boutique, erreur = messageOf(result)) }
        }
    }

    fun rechercher(query: String) = _uiState.update { it.copy(searchQuery = query) }

    fun chargerEncheres(categorie: String? = null) {
        screenModelScope.launch {
            _uiState.update { it.copy(chargement = true, erreur = null) }
            val result = safeApiCall { FetchEncheresInverseesCall(api, categorie)() }
            _uiState.update { it.copy(encheres = (result as? SuccessResult)?.data ?: it.encheres, chargement = false, erreur = messageOf(result)) }
        }
    }

    /** Accepts [offreId] on [enchereId]; the auction is replaced by the server's answer. */
    fun accepterOffre(enchereId: String, offreId: String) {
        screenModelScope.launch {
            when (val result = safeApiCall { AccepterOffreCall(api, enchereId, offreId)() }) {
                is SuccessResult -> _uiState.update { s -> s.copy(encheres = s.encheres.map { if (it.id == enchereId) result.data else it }, erreur = null) }
                else -> _uiState.update { it.copy(erreur = messageOf(result)) }
            }
        }
    }

    /** A screen that opens starts without the result of an action taken on another one. */
    fun actionResultToSnackbar(screen: Screen) = _uiState.update { it.copy(erreur = null, versement = null) }

    fun chargerCommandes() {
        screenModelScope.launch {
            val result = safeApiCall { FetchCommandesCall(api)() }
            _uiState.update { it.copy(commandes = (result as? SuccessResult)?.data ?: it.commandes, erreur = messageOf(result)) }
        }
    }

    fun loadCommandeDetail(commandeId: String) {
        screenModelScope.launch {
            val result = safeApiCall { FetchCommandeCall(api, commandeId)() }
            _uiState.update { it.copy(commandeCourante = (result as? SuccessResult)?.data ?: it.commandeCourante, erreur = messageOf(result)) }
            if (result is SuccessResult) chargerSuivi(commandeId)
        }
    }

    /** An order's page opened, and the order read again, under the glue's names. */
    fun ouvrirCommande(commandeId: String) = loadCommandeDetail(commandeId)
    fun chargerCommande(commandeId: String) = loadCommandeDetail(commandeId)

    /** The returns' tracking of [commandeId]: the order and its return requests. */
    fun chargerSuiviRetour(commandeId: String) = chargerDetailCommande(commandeId)

    /** The order [commandeId] and the return requests filed on it. */
    fun chargerDetailCommande(commandeId: String) {
        loadCommandeDetail(commandeId)
        screenModelScope.launch {
            val result = safeApiCall { FetchCommandeRetoursCall(api, commandeId)() }
            _uiState.update { it.copy(retours = (result as? SuccessResult)?.data ?: it.retours, erreur = messageOf(result) ?: it.erreur) }
        }
    }

    /** The return requests of [commandeId] read again ([chargement] meanwhile); null when the read fails. */
    suspend fun actualiserRetours(commandeId: String): List<RetourCommande>? {
        _uiState.update { it.copy(chargement = true, erreur = null) }
        val result = safeApiCall { FetchCommandeRetoursCall(api, commandeId)() }
        _uiState.update { it.copy(retours = (result as? SuccessResult)?.data ?: it.retours, chargement = false, erreur = messageOf(result)) }
        return (result as? SuccessResult)?.data
    }

    fun chargerSuivi(commandeId: String) {
        screenModelScope.launch {
            val result = safeApiCall { FetchSuiviCommandeCall(api, commandeId)() }
            _uiState.update { it.copy(suivi = (result as? SuccessResult)?.data ?: it.suivi, erreur = messageOf(result)) }
        }
    }

    /** Confirms receipt (or pickup) with the PIN: the escrowed amount goes to the seller. */
    fun confirmerReception(commandeId: String, pin: String) {
        screenModelScope.launch {
            _uiState.update { it.copy(confirmationEnCours = true, erreur = null) }
            val result = safeApiCall { ConfirmerReceptionCall(api, commandeId, pin)() }
            _uiState.update { it.copy(confirmationEnCours = false, versement = (result as? SuccessResult)?.data, erreur = messageOf(result)) }
            if (result is SuccessResult) loadCommandeDetail(commandeId)
        }
    }

    fun chargerPanier() {
        screenModelScope.launch {
            val result = safeApiCall { FetchPanierCall(api)() }
            _uiState.update { it.copy(panier = (result as? SuccessResult)?.data ?: it.panier, erreur = messageOf(result)) }
        }
    }

    /** [quantite] of the product [produitId] put in the cart, with the [option] picked; the server refuses more than the stock. */
    suspend fun ajouterAuPanier(produitId: String, quantite: Int, option: String?) {
        val result = safeApiCall { ajouterPanierArticle(api, produitId, quantite, option) }
        _uiState.update { it.copy(panier = (result as? SuccessResult)?.data ?: it.panier, erreur = messageOf(result)) }
    }

    /** [quantite] of the product [produitId] pre-ordered with my [notes] (glue evralin `ScreenActionLambda` else); a refusal is shown. */
    suspend fun placerPrecommande(produitId: String, quantite: Int, notes: String) {
        _uiState.update { it.copy(chargement = true, erreur = null) }
        val result = safeApiCall { precommanderProduit(api, produitId, quantite, notes) }
        _uiState.update { it.copy(chargement = false, erreur = messageOf(result)) }
    }

    /** A return asked on the order [commandeId], of [categorie] for [raison]: the return filed, null when refused. */
    suspend fun demanderRetour(commandeId: String, raison: String, categorie: String, description: String?): RetourCommande? {
        val result = safeApiCall { demanderRetourCommande(api, commandeId, raison, categorie, description) }
        val retour = (result as? SuccessResult)?.data
        _uiState.update { it.copy(retours = if (retour != null) it.retours + retour else it.retours, erreur = messageOf(result)) }
        return retour
    }

    /** Sets an article's quantity; the server refuses more than the stock. */
    fun modifierQuantite(articleId: String, quantite: Int) {
        screenModelScope.launch {
            val result = safeApiCall { UpdatePanierArticleCall(api, articleId, quantite)() }
            _uiState.update { it.copy(panier = (result as? SuccessResult)?.data ?: it.panier, erreur = messageOf(result)) }
        }
    }

    /** Quotes the cart delivered at the position and address, by [modePaiement] (the delivery type). */
    fun createDevis(expeditionId: String?, adresseLivraison: String, latitude: Double, longitude: Double, geonameId: Long?, modePaiement: String) {
        val panier = state.value.panier
        if (panier.isEmpty()) return resetDevis()
        screenModelScope.launch {
            _uiState.update { it.copy(devisEnCours = true) }
            val result = safeApiCall { SubmitDevisCommandeCall(api, panier, latitude, longitude, adresseLivraison, modePaiement, null)() }
            _uiState.update { it.copy(devis = (result as? SuccessResult)?.data, devisEnCours = false, erreur = messageOf(result)) }
        }
    }

    fun resetDevis() = _uiState.update { it.copy(devis = null, devisEnCours = false) }

    /** Orders the cart, paid with the PIN ([reference]) into escrow until receipt is confirmed. */
    fun payerCommande(modePaiement: String, adresseLivraison: String, latitude: Double, longitude: Double, geonameId: Long?,
                      telephone: String, reference: String, expeditionId: String?) {
        screenModelScope.launch {
            _uiState.update { it.copy(commandeEnCours = true, paiementErreur = null) }
            val demande = CreerCommandeRequest(state.value.panier.map { ArticleCommandeRequest(it.produitId, it.quantite) },
                AdresseLivraisonRequest(latitude, longitude, adresseLivraison), modePaiement, pin = reference)
            when (val result = safeApiCall { CreerCommandeCall(api, demande)() }) {
                is SuccessResult -> _uiState.update { it.copy(commandeEnCours = false, commandeCree = result.data, commandes = it.commandes + result.data, panier = emptyList(), devis = null) }
                else -> _uiState.update { it.copy(commandeEnCours = false, paiementErreur = messageOf(result)) }
            }
        }
    }
}
