package app.agriculture

import app.agriculture.api.AgricultureClient
import app.math.messageOf
import app.network.SuccessResult
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MarcheAgricoleScreenModel(
    private val repository: AgricultureClient,
) : ScreenModel {

    /**
     * The first state starts with chargement true and empty lists, so the screen shows loading
     * until load() finishes a first time.
     */
    private val _state = MutableStateFlow(
        MarcheAgricoleState(ProducerSection.RECOLTES, "", null, emptyList(), emptyList(), emptyList(), true, null),
    )
    val state: MutableStateFlow<MarcheAgricoleState> get() = _state
    val stateFlow: StateFlow<MarcheAgricoleState> get() = state
    private var chargementEnCours: Job? = null

    fun onStart() = load()

    fun chargerCatalogue() = load()

    fun saisirRecherche(recherche: String) = _state.update { it.copy(recherche = recherche) }
    fun miseAJourRecherche(recherche: String) = saisirRecherche(recherche)

    fun selectionnerSection(section: ProducerSection) {
        _state.update { it.copy(onglet = section) }
        load()
    }

    fun selectionnerRegion(region: String?) {
        _state.update { it.copy(region = region) }
        load()
    }

    /** Recharge l'onglet sélectionné — l'état précédent reste affiché pendant le rechargement. */
    fun load() {
        // Onglet, recherche et région sont ceux de l'état au moment de l'appel.
        val current = _state.value
        // Onglet, recherche and region are read before launch, so a later change to any of them
        // leaves this fetch unchanged. An earlier load still running is cancelled, so its older
        // result can't overwrite this one's nor end the loading while this one runs.
        chargementEnCours?.cancel()
        chargementEnCours = screenModelScope.launch {
            _state.update { it.copy(chargement = true, erreur = null) }
            when (current.onglet) {
                ProducerSection.RECOLTES -> {
                    val result = repository.fetchRecoltes(current.recherche, current.region)
                    // On failure the list for this tab is replaced by an empty list, not kept.
                    _state.update { it.copy(recoltes = ((result as? SuccessResult)?.data ?: emptyList()), chargement = false, erreur = messageOf(result)) }
                }
                ProducerSection.PRIX -> {
                    val result = repository.fetchPrixMarche(current.recherche, current.region)
                    _state.update { it.copy(prix = ((result as? SuccessResult)?.data ?: emptyList()), chargement = false, erreur = messageOf(result)) }
                }
                ProducerSection.INTRANTS -> {
                    // Intrants are fetched by recherche only; region is not used.
                    val result = repository.fetchIntrants(current.recherche)
                    _state.update { it.copy(intrants = ((result as? SuccessResult)?.data ?: emptyList()), chargement = false, erreur = messageOf(result)) }
                }
            }
        }
    }

    fun setRecherche(recherche: String?) {
        _state.update { it.copy(recherche = recherche.orEmpty()) }
        load()
    }

}
