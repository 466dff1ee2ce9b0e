package app.feature.immobilier

import com.brivaro.app.data.immobilier.SejourDisponible
import kotlinx.datetime.LocalDate

/**
 * The short-stay search: the dates and the travellers (the values a stay's page opens with), and
 * the search's outcome: [chargement] while it runs, [erreur] when it failed, [recherche] once one
 * was made, and the stays found ([resultats]).
 */
data class SejourRechercheState(
    val arrivee: LocalDate? = null,
    val depart: LocalDate? = null,
    val voyageurs: Int = 1,
    val chargement: Boolean = false,
    val erreur: String? = null,
    val recherche: Boolean = false,
    val resultats: List<SejourDisponible> = emptyList(),
)
