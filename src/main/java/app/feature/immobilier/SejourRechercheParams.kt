package app.feature.immobilier

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.datetime.LocalDate

/** The stay search's state: its dates, set from its date-range dialog, and its outcome. */
class SejourRechercheParams {
    val stateFlow = MutableStateFlow(SejourRechercheState())

    /**
     * After a failed search, back to the search form: the error goes, the dates are kept and an
     * arrival before [aujourdhui] (the first day the form offers) starts on [aujourdhui].
     */
    fun relancer(aujourdhui: LocalDate?) = stateFlow.update {
        val arrivee = it.arrivee?.let { a -> if (aujourdhui != null && a < aujourdhui) aujourdhui else a }
        it.copy(arrivee = arrivee, chargement = false, erreur = null, recherche = false)
    }
}
