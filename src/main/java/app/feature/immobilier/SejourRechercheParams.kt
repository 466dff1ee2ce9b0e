package app.feature.immobilier

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.datetime.LocalDate

/** The stay search's dates, set from its date-range dialog. */
class SejourRechercheParams {
    data class Dates(val arrivee: LocalDate? = null, val depart: LocalDate? = null)

    val stateFlow = MutableStateFlow(Dates())
}
