package app.galrarel.screen

import app.errors.GalrarelError
import app.navigation2.ZoneBounds
import app.network.ApiClient
import app.network.SuccessResult
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.dortalin.CollectionGalrarel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Écran-modèle des projets fonciers : pages d'annonces de la commune et
 *  collection de galrarel. */
class GalrarelScreenModel(
    internal val repository: ApiClient,
) : ScreenModel {

    /**
     * Initial state shows loading with no items, page 1 and no next page; loadPage(1) rebuilds the
     * list from this same shape.
     */
    internal val _state = MutableStateFlow(
        FormState(
            items = emptyList(),
            commune = null,
            page = 1,
            hasNext = false,
            loading = true,
            error = null,
            collection = CollectionGalrarel(),
            errorDetail = null,
        )
    )
    val stateFlow: StateFlow<FormState> = _state.asStateFlow()
    val state: StateFlow<FormState> get() = stateFlow

    private var pageJob: Job? = null

    /** The map area's load running, cancelled when the camera stops elsewhere. */
    var lastJob: Job? = null

    /** Charge la page demandée de la commune : reconstruit la liste quand la
     *  page vaut 1, ajoute les annonces des pages suivantes. */
    fun loadPage(page: Int) {
        // The commune is read once, before launch, so the request uses the commune current at call
        // time.
        val commune = _state.value.commune
        // Cancelling the running request keeps an older, slower page from landing after a newer
        // one and appending stale items.
        pageJob?.cancel()
        pageJob = screenModelScope.launch {
            _state.update { it.copy(loading = true, error = null) }
            when (val result = repository.fetchPageProjetsFonciers(commune, page)) {
                is SuccessResult -> {
                    val contenu = result.data
                    _state.update {
                        it.copy(
                            loading = false,
                            items = if (page == 1) contenu.projets else it.items + contenu.projets,
                            page = contenu.page,
                            hasNext = contenu.suivante,
                        )
                    }
                }
                else -> _state.update {
                    // On failure, items, page and hasNext are kept, so the list already shown
                    // stays in place.
                    it.copy(loading = false, error = GalrarelError.resolve(result))
                }
            }
        }
    }

    /** Shows the projects of [region] (null: all) from page 1; the same region again keeps the list. */
    fun filterByRegion(region: String?) {
        if (region == _state.value.commune) return
        _state.update { it.copy(items = emptyList(), commune = region) }
        loadPage(1)
    }

    /** Loads the next page, when there is one and no load is running. */
    fun loadMoreLotissements() {
        val etat = _state.value
        if (etat.hasNext && !etat.loading) loadPage(etat.page + 1)
    }

    /** Loads the parcels of the area in view once the camera stops; only the last area's load finishes. */
    fun loadCarte(bounds: ZoneBounds, zoom: Double) {
        lastJob?.cancel()
        lastJob = screenModelScope.launch { loadCollection(bounds) }
    }
}
