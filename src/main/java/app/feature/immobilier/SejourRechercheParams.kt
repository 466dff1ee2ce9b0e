package app.feature.immobilier

import app.immobilier.remote.ImmobilierRepository
import app.network.SuccessResult
import app.result.errorMessage
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate

/** The stay search's state: its dates, set from its date-range dialog, its travellers, and its outcome. */
class SejourRechercheParams(private val repository: ImmobilierRepository) : ScreenModel {
    val stateFlow = MutableStateFlow(SejourRechercheState())

    /** The travellers, one at least. */
    fun voyageurs(nombre: Int) = stateFlow.update { it.copy(voyageurs = nombre.coerceAtLeast(1)) }

    /** Looks for the stays free on the dates chosen for the travellers; nothing while a search runs or a date is missing. */
    fun rechercher() {
        val etat = stateFlow.value
        val arrivee = etat.arrivee ?: return
        val depart = etat.depart ?: return
        if (etat.chargement) return
        stateFlow.update { it.copy(chargement = true, erreur = null) }
        screenModelScope.launch {
            val result = repository.rechercherSejours(arrivee.toString(), depart.toString(), etat.voyageurs)
            stateFlow.update {
                it.copy(chargement = false, recherche = true, erreur = result.errorMessage, resultats = (result as? SuccessResult)?.data.orEmpty())
            }
        }
    }

    /**
     * After a failed search, back to the search form: the error goes, the dates are kept and an
     * arrival before [aujourdhui] (the first day the form offers) starts on [aujourdhui].
     */
    fun relancer(aujourdhui: LocalDate?) = stateFlow.update {
        val arrivee = it.arrivee?.let { a -> if (aujourdhui != null && a < aujourdhui) aujourdhui else a }
        it.copy(arrivee = arrivee, chargement = false, erreur = null, recherche = false)
    }
}
