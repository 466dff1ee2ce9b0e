package app.presentation

import app.immobilier.remote.ImmobilierRepository
import app.immobilier.screens.BienDetailScreen
import app.marketplace.network.FetchBoutiqueCall
import app.marketplace.network.FetchProduitsCall
import app.marketplace.network.MarketplaceApi
import app.navigation.screens.MarcheProductScreen
import app.network.ErrorResult
import app.network.SuccessResult
import app.network.safeApiCall
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.core.screen.Screen
import com.brivaro.app.feature.marketplace.screens.BoutiqueRoute
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** One hit of the global search: its title, what it is, the screen a tap opens, and its [id] (kind and key). */
data class SearchHit(val titre: String, val type: String, val screen: Screen, val id: String)

/** The global search's state: the text typed, its hits, and the error of the last search. */
data class GlobalSearchUiState(
    val query: String = "",
    val results: List<SearchHit> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
)

/**
 * The global search that the home's box opens ("une boutique, un produit, un logement"):
 * the shops of the Marché's catalogue whose name holds the text (a tap opens the shop's page),
 * the Marché's products whose name holds the text (GET /marche/produits; a tap opens the product's page)
 * and the listings that GET /immobilier/biens?search finds (a tap opens the listing).
 */
class GlobalSearchViewModel(private val market: MarketplaceApi, private val immobilier: ImmobilierRepository) : ScreenModel {
    val state = MutableStateFlow(GlobalSearchUiState())
    val uiState: StateFlow<GlobalSearchUiState> get() = state
    private var job: Job? = null

    fun onQueryChange(query: String) {
        job?.cancel()
        val text = query.trim()
        if (text.isEmpty()) {
            state.value = GlobalSearchUiState(query)
            return
        }
        state.value = state.value.copy(query = query, isLoading = true, error = null)
        job = screenModelScope.launch {
            val produits = safeApiCall { FetchProduitsCall(market)() }
            val biens = immobilier.rechercher(1, 20, null, null, text)
            val catalogue = (produits as? SuccessResult)?.data.orEmpty()
            // The shops that sell the catalogue's products (GET /marche/boutiques/{id}) whose name holds the text.
            val boutiques = catalogue.map { it.boutiqueId }.filter { it.isNotEmpty() }.distinct()
                .mapNotNull { id -> (safeApiCall { FetchBoutiqueCall(market, id)() } as? SuccessResult)?.data }
                .filter { it.nom.contains(text, ignoreCase = true) }
            val hits = boutiques.map { SearchHit(it.nom, "Boutique", BoutiqueRoute(it.id), "boutique:${it.id}") } +
                catalogue.filter { it.nom.contains(text, ignoreCase = true) }
                .map { SearchHit(it.nom, "Produit", MarcheProductScreen(it.id), "produit:${it.id}") } +
                (biens as? SuccessResult)?.data?.donnees.orEmpty().map { SearchHit(it.titre, "Logement", BienDetailScreen(it.id), "bien:${it.id}") }
            state.value = state.value.copy(
                results = hits,
                isLoading = false,
                error = if (hits.isEmpty()) ((produits as? ErrorResult) ?: (biens as? ErrorResult))?.message else null,
            )
        }
    }

    /** Searches the text [state] holds (the glue `LambdaAdapter` 6 stores it first). */
    fun runSearch() = onQueryChange(state.value.query)
}
