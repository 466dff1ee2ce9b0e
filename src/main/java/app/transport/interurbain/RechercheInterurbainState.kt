/*
 * Immutable state for intercity search and booking, covering query fields, results, alert sending,
 * the opened trip and the reservation under way. The continuations replace it through copy inside
 * state.update.
 */
package app.transport.interurbain

import com.brivaro.app.domain.transport.TrajetInterurbain
import kotlinx.datetime.LocalDate

data class RechercheInterurbainState(
    val onglet: InterurbainTab,
    val depart: String,
    val arrivee: String,
    val jour: LocalDate?,
    val places: Int,
    val tri: SortOrder,
    val chargement: Boolean,
    val derniereRecherche: Pair<String, String>?,
    val resultats: List<TrajetInterurbain>,
    val erreur: String?,
    val alerteEnvoi: Boolean,
    val alerteCreee: Boolean,
    val erreurAlerte: String?,
    val trajetOuvert: TrajetInterurbain?,
    val reservation: ReservationEnCours?,
    val moi: String?,
    /** A request's reason, first day and length in days (1 to 8), as the glue's setters (`PaymentCallbackDispatcher` 0–2) write them. */
    val motif: String = "",
    val dateDebut: LocalDate? = null,
    val nbJours: Int = 1,
) {
    /**
     * Only an alias of chargement.
     */
    val enCours: Boolean get() = chargement
    /**
     * Recomputed by prochainsJours() on every read, so a new list is built each time this property
     * is accessed.
     */
    val jours: ArrayList<LocalDate> get() = prochainsJours()
}
