package app.feature.immobilier

import app.immobilier.remote.ImmobilierRepository
import app.immobilier.screens.BienDetailScreen
import app.network.SuccessResult
import app.presentation.SearchHit
import app.result.errorMessage
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import search.SearchUiState

/**
 * The listings' search (glue `app.ui.lambda.ScreenActionLambda` 16): the text typed and the rubrique
 * picked (to rent, to buy: the listings' `type_offre`) search GET /immobilier/biens; a hit opens the listing.
 */
class SearchViewModel(private val immobilier: ImmobilierRepository) : ScreenModel {
    val state = MutableStateFlow(SearchUiState())
    /** The rubrique picked, none for every listing. */
    val rubrique = MutableStateFlow<String?>(null)
    /** A free text being typed, kept to 2000 characters (glue `ReferenceDispatcher` 3); nothing reads it yet. */
    val etat = MutableStateFlow(Etat())
    private var job: Job? = null

    data class Etat(val texte: String = "")

    fun onQueryChange(texte: String) {
        state.update { it.copy(query = texte) }
        rechercher()
    }

    /** Picks the rubrique [cle], or lets it go when it was the one picked; the search runs again. */
    fun choisirRubrique(cle: String) {
        rubrique.value = if (rubrique.value == cle) null else cle
        rechercher()
    }

    /** Searches the text held, in the rubrique picked; the results shown stay until the answer. */
    fun rechercher() {
        job?.cancel()
        val texte = state.value.query.trim().ifEmpty { null }
        state.update { it.copy(loading = true, errorMessage = null) }
        job = screenModelScope.launch {
            val result = immobilier.rechercher(1, 20, null, rubrique.value, texte)
            state.update {
                if (result is SuccessResult) it.copy(loading = false, estCharge = true,
                    hits = result.data.donnees.map { b -> SearchHit(b.titre, "Logement", BienDetailScreen(b.id), "bien:${b.id}") })
                else it.copy(loading = false, estCharge = true, errorMessage = result.errorMessage ?: "Erreur inconnue.")
            }
        }
    }
}

/** The search's rubriques: the listings' `type_offre` and their label. */
val RUBRIQUES_RECHERCHE = listOf("location" to "À louer", "vente" to "À vendre")
