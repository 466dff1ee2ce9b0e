/*
 * Keeps the catalogue screen state in one MutableStateFlow and reloads the book list from the
 * repository for a search or a category change. chargerLivres cancels any running load and
 * launches a new one in screenModelScope. It reads the current query, category and sort, then
 * writes the list or an error back into the state. etat, charger and selectionner forward to
 * state, chargerLivres and choisirCategorie.
 */
package app.reader

import app.data.LibrairieRepository
import app.data.TriLivres
import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Catalogue de livres : recherche, filtre par catégorie et tri. */
class LivresViewModel(
    val librairie: LibrairieRepository,
) : ScreenModel {
    /**
     * Starts with loading set to true and NOUVEAUTES as the sort, so the first frame shows a load
     * in progress.
     */
    @JvmField val state = MutableStateFlow(
        ListItem(
            loading = true,
            error = null,
            livres = emptyList(),
            categories = emptyList(),
            recherche = "",
            categorie = null,
            tri = TriLivres.NOUVEAUTES,
        )
    )
    val stateFlow: StateFlow<ListItem> = state.asStateFlow()

    @JvmField var initialized = false

    private var chargement: Job? = null

    /** The state, the load and a category's choice under the names the glue gives them. */
    val etat: MutableStateFlow<ListItem> get() = state
    fun charger() = chargerLivres()
    fun selectionner(categorie: String) = choisirCategorie(categorie)

    fun chargerLivres() {
        // Cancelling first stops a slower, older request from overwriting the results of a newer
        // query.
        chargement?.cancel()
        chargement = screenModelScope.launch {
            // The filters are read from a snapshot taken before the loading flag is set, and this
            // local name shadows the stateFlow property.
            val stateFlow = state.value
            state.update { it.copy(loading = true, error = null) }
            // Every branch clears loading. A network failure gets a fixed message instead of one
            // from the server.
            when (val res = librairie.rechercher(stateFlow.recherche, stateFlow.categorie, stateFlow.tri)) {
                is SuccessResult -> state.update { it.copy(loading = false, livres = res.data) }
                is ErrorResult -> state.update { it.copy(loading = false, error = res.message) }
                is NetworkError -> state.update { it.copy(loading = false, error = "Erreur réseau.") }
            }
        }
    }

    fun choisirCategorie(categorie: String?) {
        // The category is written to state before loading, because chargerLivres reads its filter
        // from state.
        state.update { it.copy(categorie = categorie) }
        chargerLivres()
    }
}
